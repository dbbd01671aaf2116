/*
 * Shows a paged grid of level thumbnails with difficulty buttons, and starts the level the user
 * taps. Construction inflates the layout, places the buttons, scales the shared bitmaps, moves the
 * selector over the stored difficulty and then shows the page holding the current level. refresh
 * clamps the page and builds a new grid adapter. The difficulty buttons store the new difficulty
 * and rebuild the same page. Tapping a cell posts a level-load event, marks the game as playing
 * and finishes the host context as an Activity.
 */
package com.brarotra.explode.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarotra.blowup.R;
import com.brarotra.explode.game.GameManager;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.levels.LevelManager.DifficultyType;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.LoadLevelEvent;
import com.brarotra.framework.graphics.textures.TextureUtility;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UIUtility;

public class LevelSelectorView extends RelativeLayout
{
	/**
	 * Nine cells fill the three columns and three rows that setInfo sizes the grid for.
	 */
	private final int levelPerPage = 9;
	private GridView gridView;
	private Bitmap star;
	private Bitmap questionMark;
	private BitmapDrawable board;
	private View buttonLeft;
	private View buttonRight;
	private ImageView selector;
	private Callback callback;
	private int buttonHeight;
	private int buttonWidth;
	
	private final int cellHeight = UIUtility.getDisplayHeight(0.22f);
	private final int cellWidth = (int)(cellHeight * UIUtility.getWidthHeightRate());
	/**
	 * Stays -1 only until the refresh at the end of initiate clamps it to a real page.
	 */
	private int pageIndex = -1;
	
	// Bitmap density taken from the screen's horizontal dpi
	private static final int density;
	/**
	 * Runs once when the class loads, so UIUtility's main activity must already exist by then;
	 * xdpi is truncated to an int.
	 */
	static
	{
		DisplayMetrics dm = new DisplayMetrics();
		UIUtility.getMainAcitvity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = (int)(dm.xdpi); 
	}

	public LevelSelectorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initiate();
	}
	
	public LevelSelectorView(Context context)
	{
		super(context);
		initiate();
	}
	
	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.levelselector_view, this);
		gridView = (GridView)findViewById(R.id.grid);
		// Must come before putSelector and refresh, because it sets selector, buttonWidth,
		// buttonHeight and the arrow buttons that they use.
		setButtonsListener();
		initiateBitmaps();
		// The new type equals the stored one here, so this only moves the selector and does not
		// refresh.
		putSelector(LevelManager.getInstance().getDifficultyType());		
		// Integer division picks the page, e.g. current level 20 gives page 2.
		refresh(LevelManager.getInstance().getCurrentLevelIndx() / levelPerPage);
	}
	
	public void setBackCallback(Callback callback)
	{
		this.callback = callback;
	}
		
	public void refresh(int pageIndex)
	{
		int maxLevelCount = LevelManager.getInstance().getLevelCount();
		// Clamps to the first and last page: with 25 levels the last page is 24 / 9 = 2, so 5
		// becomes 2 and -1 becomes 0; with no levels, -1 / 9 truncates to 0.
		pageIndex = Math.max(0, Math.min((maxLevelCount - 1) / levelPerPage, pageIndex));
		this.pageIndex = pageIndex;
		// The last page may be partial, e.g. page 2 of 25 levels holds 25 - 18 = 7 cells.
		int len = Math.min(levelPerPage, maxLevelCount - pageIndex * levelPerPage);
		setInfo(-1, pageIndex * levelPerPage, len, new OnSelectedListener()
		{
			@Override
			public void onSelected(int position)
			{								
				// position is already the absolute level index, because setInfo adds the page's
				// start index.
				EventManager.getInstance().postEvent(new LoadLevelEvent(position));
				GameManager.getInstance().setPlaying();
				((Activity)getContext()).finish();
			}
		});
		// Both arrows are shown first and then hidden at the ends, so a single page hides both.
		buttonLeft.setVisibility(VISIBLE);
		buttonRight.setVisibility(VISIBLE);
		if (pageIndex == 0)
			buttonLeft.setVisibility(GONE);
		if (pageIndex == (maxLevelCount - 1) / levelPerPage)
			buttonRight.setVisibility(GONE);
	}
	
	private void setButtonsListener()
	{
		selector = (ImageView)findViewById(R.id.selector);			
		// The side arrows are 35% of the display height and their tops sit at 53% of it.
		int sideHeight = (int)(UIUtility.getDisplayHeight() * 0.35f);
		
		buttonLeft = findViewById(R.id.button_left);
		UIUtility.setButtonSize(buttonLeft, sideHeight);
		UIUtility.setLeftTopForRLAbsolute(buttonLeft, 0, UIUtility.getDisplayHeight(0.53f));
		buttonLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh(pageIndex - 1);		
			}});
		
		buttonRight = findViewById(R.id.button_right);
		UIUtility.setButtonSize(buttonRight, sideHeight);
		// The arrow's width is read after it is resized, so it sits flush with the right edge.
		UIUtility.setLeftTopForRLAbsolute(buttonRight, UIUtility.getDisplayWidth() - UIUtility.getWidth(buttonRight), 
				UIUtility.getDisplayHeight(0.53f));
		buttonRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				refresh(pageIndex + 1);		
			}});
		View buttonEasy = findViewById(R.id.button_easy);
		// The difficulty buttons stack in the right column from one button height down: Easy at h,
		// Medium at 2h, Hard at 3h, matching the offsets in putSelector. Easy's width is reused
		// for all of them.
		buttonHeight = (int)(UIUtility.getDisplayHeight() * 0.13f);
		UIUtility.setButtonSize(buttonEasy, buttonHeight);
		buttonWidth = UIUtility.getWidth(buttonEasy);
		int buttonTop = (int)(buttonHeight * 1f);
		UIUtility.setLeftTopForRLAbsolute(buttonEasy, UIUtility.getDisplayWidth() - buttonWidth, buttonTop);
		buttonEasy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				putSelector(DifficultyType.Easy);		
			}});
		buttonTop += buttonHeight;
		
		View buttonMedium = findViewById(R.id.button_medium);			
		UIUtility.setButtonSize(buttonMedium, buttonHeight);			
		UIUtility.setLeftTopForRLAbsolute(buttonMedium, UIUtility.getDisplayWidth() - buttonWidth, buttonTop);
		buttonMedium.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				putSelector(DifficultyType.Medium);				
			}});
		buttonTop += buttonHeight;
		
		View buttonHard = findViewById(R.id.button_hard);			
		UIUtility.setButtonSize(buttonHard, buttonHeight);			
		UIUtility.setLeftTopForRLAbsolute(buttonHard, UIUtility.getDisplayWidth() - buttonWidth, buttonTop);
		buttonHard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				putSelector(DifficultyType.Hard);				
			}});
		
		View buttonBack = findViewById(R.id.button_back);
		UIUtility.setButtonSize(buttonBack, buttonHeight);				
		UIUtility.setLeftTopForRLAbsolute(buttonBack, 0, (int)(buttonHeight * 1f));
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the callback passed to setBackCallback, with a null argument.
				callback.excute(null);				
			}});
	}	

	private void initiateBitmaps()
	{		
		// Star is a square 15% of the cell width, and the question mark is 40% by 80% of the cell
		// height.
		star = TextureUtility.getScaledBitmap(R.drawable.star, (int)(cellWidth * 0.15f), (int)(cellWidth * 0.15f));
		star.setDensity(density);
		questionMark = TextureUtility.getScaledBitmap(R.drawable.questionmark, (int)(cellHeight * 0.4f), (int)(cellHeight * 0.8f));
		questionMark.setDensity(density);
		Bitmap boardBp = TextureUtility.getScaledBitmap(R.drawable.board, cellWidth, cellHeight);
		boardBp.setDensity(density);
		// One drawable, scaled to a full cell, is shared as the background of every cell.
		board = new BitmapDrawable(boardBp);
	}
	
	private void setInfo(int id, final int startIndex, final int len, final OnSelectedListener listener)
	{
		// A positive id sets a background resource; anything else, such as the -1 from refresh,
		// leaves it transparent.
		if (id > 0)
			setBackgroundResource(id);
		else
			setBackgroundColor(0);
		int columns = 3;
		// The grid is 3.2 cells wide and high, which leaves room for three columns and rows of
		// cells.
		final int width = (int)(cellWidth * 3.2f);
		final int height = (int)(cellHeight * 3.2f);
		gridView.setNumColumns(columns);
		UIUtility.setSize(gridView, width, height);
		gridView.setAdapter(new ImageAdapter(getContext(), startIndex, len, new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Maps the tapped button back to its grid slot, e.g. slot 4 on a page starting at
				// 9 selects level 13.
				int pos = gridView.getPositionForView(v);
				if (listener != null)
					listener.onSelected(startIndex + pos);
			}
		}
		));
	}
	
	private void putSelector(DifficultyType difficultyType)
	{				
		int left = UIUtility.getDisplayWidth() - buttonWidth;
		// Stays 0 for any other difficulty type.
		int top = 0;
		switch (difficultyType)
		{
		case Easy:
			top = (int)(1f * buttonHeight);
			break;
		case Medium:
			top = (int)(2f * buttonHeight);
			break;
		case Hard:
			top = (int)(3f * buttonHeight);
			break;
		default:
			break;
		}
		UIUtility.setLeftTopForRLAbsolute(selector, left, top);
		selector.requestLayout();
		
		DifficultyType previousType = LevelManager.getInstance().getDifficultyType();
		// The page is rebuilt only when the difficulty actually changes, keeping the current page
		// index.
		if (!previousType.equals(difficultyType))
		{
			LevelManager.getInstance().setDifficultyType(difficultyType);
			refresh(pageIndex);
		}
	}
	
	/**
	 * Serves count cells for the levels from startIndex on; getItem and getItemId both return the
	 * position itself.
	 */
	private class ImageAdapter extends BaseAdapter
	{
		private Context context;
		private int startIndex;
		private int count;
		private OnClickListener listener;
		
		public ImageAdapter(Context context, int start, int count, OnClickListener listener)
		{
			this.context = context;		
			startIndex = start;
			this.count = count;
			this.listener = listener;
		}
	
		@Override
		public int getCount() {
			return count;
		}
	
		@Override
		public Object getItem(int position) {
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageButton button = (ImageButton)convertView;
			// A new button is built only when there is no view to reuse; a reused view is returned
			// unchanged.
			if (convertView == null) {
				button = new ImageButton(context);
				button.setBackgroundDrawable(board);
				Bitmap screenShot = ExplodeUIUtility.getScreenShoot(startIndex + position, cellWidth, cellHeight, star, questionMark);
				button.setImageBitmap(screenShot);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(cellWidth, cellHeight);
				button.setLayoutParams(params);
				button.setOnClickListener(listener);
			}
			return button;
		}
	
	}
	
}
