/*
 * Shows an end-of-level score panel that animates in three stages: the main board drops from above
 * into place, then a smaller breakdown board slides out leftward from behind it, and finally the
 * stars, score texts and any new-record fireworks appear. setStoped(false) rearms the sequence and
 * loads the height, bonus, damage and total scores from LevelManager. updateInternal advances the
 * Status stages each frame, and render draws back to front. touchDown forwards taps to the
 * next-level, play-again and quit buttons, which post events to EventManager.
 */
package com.brarotra.explode.ui;

import com.brarotra.blowup.R;
import com.brarotra.explode.GLScreenView;
import com.brarotra.explode.entities.FireworksManager;
import com.brarotra.explode.levels.LevelManager;
import com.brarotra.explode.score.ScoreManager;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.font.OESText;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.ndk.graphics.OESSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ScoreBoardUI extends Manipulator {
    /**
     * Stages run in declaration order; MovingScoreBoard is also the state that setStoped resets
     * to.
     */
    private static enum Status {
        MovingScoreBoard, MovingFormualrBoard, Finished,
    }

    /**
     * Secondary panel with four right-aligned number texts on a background sprite; it is first
     * placed at the main board's center, then update moves it left until its center reaches
     * targetCenterX.
     */
    private static class FormularBoard {
        /**
         * Field initializers run before the constructor body, so fontSize is already set when
         * initiateText uses it.
         */
        private final int fontSize = (int) (20 * GraphicsManager.getInstance().getYScale());
        /**
         * fontSize / 2 is integer division, so a font size of 25 gives a margin of 12.
         */
        private final float rightMargin = fontSize / 2;
        private OESText heightText = new OESText();
        private OESText bonusText = new OESText();
        private OESText damageText = new OESText();
        private OESText scoreText = new OESText();
        private ArrayList<OESText> texts = new ArrayList<OESText>();
        private OESSprite backgroundTexture = new OESSprite();
        private final int targetCenterX;
        private final int targetTop;
        private final float topMargin;
        private final float heightGap;

        public FormularBoard(int targetCenterX, int targetTop, int width, int height) {
            backgroundTexture.setSize(width, height);
            backgroundTexture.setTexId(R.array.altas4_board);
            this.targetCenterX = targetCenterX;
            this.targetTop = targetTop;
            topMargin = 0.14f * height;
            // The four rows share the height left below the top margin; with height 240, topMargin
            // is 33.6 and heightGap is 206.4 / 4.5 ≈ 45.9, so the last row starts about 171 below
            // the top and leaves room for the text itself.
            heightGap = (height - topMargin) / 4.5f;

            // Each call appends to texts, so these must run before setTextVisible for the hide to
            // reach them; texts stay hidden until the board has slid into place.
            initiateText(heightText);
            initiateText(bonusText);
            initiateText(damageText);
            initiateText(scoreText);

            setTextVisible(false);
        }

        public void setTextVisible(boolean isVisible) {
            for (OESText text : texts)
                text.setVisible(isVisible);
        }

        public void setInfos(int heightScore, int bonusScore, int damageScore, int score) {
            heightText.setText(heightScore + "");
            bonusText.setText(bonusScore + "");
            // A negative damage value is shown as its magnitude followed by x0, so -3 becomes 3x0;
            // zero and positive values print as plain numbers.
            if (damageScore < 0)
                damageText.setText((-damageScore) + "x0");
            else
                damageText.setText(damageScore + "");
            scoreText.setText(score + "");
        }

        public void setCenterTop(int centerX, int top) {
            int width = backgroundTexture.getWidth();
            // Texts are right-aligned at the board's right edge minus rightMargin; with centerX
            // 200, width 300 and rightMargin 10, xPos is 340.
            int xPos = (int) (centerX + width / 2 - rightMargin);
            backgroundTexture.setLeftTop(centerX - width / 2, top);

            // Rows go height, bonus, damage, score, each heightGap lower; textTop is an int, so
            // each += truncates the float gap.
            int textTop = (int) (top + topMargin);
            heightText.setRightTop(xPos, textTop);
            textTop += heightGap;
            bonusText.setRightTop(xPos, textTop);
            textTop += heightGap;
            damageText.setRightTop(xPos, textTop);
            textTop += heightGap;
            scoreText.setRightTop(xPos, textTop);
        }

        // Slides the board leftwards until it reaches its target center.
        public void update(float elapsedTime) {
            int centerX = backgroundTexture.getCenterX();
            if (centerX != targetCenterX) {
                // The step is 1.2 board widths per unit of elapsedTime, and the compound
                // assignment truncates it back to int; the clamp stops exactly at targetCenterX so
                // isInTargetPosition can test equality.
                centerX -= 1.2f * elapsedTime * backgroundTexture.getWidth();
                centerX = Math.max(targetCenterX, centerX);
                setCenterTop(centerX, targetTop);
            }
        }

        public boolean isInTargetPosition() {
            return backgroundTexture.getCenterX() == targetCenterX;
        }

        public void render(GL10 gl, float elapsedTime) {
            // Only the background is drawn here; the texts sit in GLScreenView.textBuilder and are
            // shown or hidden through setTextVisible.
            backgroundTexture.drawOES();
        }

        public int getTargetTop() {
            return targetTop;
        }

        private void initiateText(OESText text) {
            text.setFontSize(fontSize);
            text.setColor(0.8509804f, 0.6784314f, 0.50980395f);
            GLScreenView.textBuilder.add(text);
            texts.add(text);
        }
    }

    /**
     * Current animation stage; render skips the formular board while it is MovingScoreBoard.
     */
    private Status status;
    private FormularBoard formularBoard;
    /**
     * Stars to draw; it stays 0 until the formular board arrives, which also keeps the record
     * badge and fireworks hidden.
     */
    private int starCount;

    private ArrayList<ScaleButton> buttons;
    private ScaleButton nextButton;
    private ScaleButton playAgainButton;
    private ScaleButton quitButton;

    private FireworksManager fireworksManager;
    private OESSprite backgroundTexture;
    private OESSprite newRecordTexture;
    private OESSprite starTexture;

    private final int targetCenterX;
    private final int targetTop;
    private final float buttonWidth;
    private final float buttonHeight;

    public ScoreBoardUI(int centerX, int top, int width, int height) {
        super();
        status = Status.MovingScoreBoard;

        this.buttons = new ArrayList<ScaleButton>();
        this.fireworksManager = new FireworksManager();

        this.backgroundTexture = new OESSprite();
        backgroundTexture.setSize(width, height);
        backgroundTexture.setTexId(R.array.altas4_scoreboard);

        this.newRecordTexture = new OESSprite();
        newRecordTexture.setSize((int) (width * 0.3f), (int) (height * 0.3f));
        newRecordTexture.setTexId(R.array.altas1_record);

        targetCenterX = centerX;
        targetTop = top;
        buttonWidth = 0.35f * width;
        buttonHeight = buttonWidth * 0.45f;
        newRecordTexture.setPosition((int) (targetCenterX + width * 0.45f), (int) (top + 0.7f * newRecordTexture.getHeight()));

        // Stars are sized from buttonHeight, so this must follow its assignment.
        int starSize = (int) (buttonHeight * 0.8f);
        starTexture = new OESSprite();
        starTexture.setSize(starSize, starSize);
        starTexture.setTexId(R.array.altas4_star);

        // Buttons must exist before setCenterTop runs, because it positions them.
        createButtons(buttonWidth, buttonHeight);
        setCenterTop(centerX, top);

        int boardWidth = (int) (0.6f * width);
        int boardHeight = (int) (boardWidth * 0.8f);
        // The formular board's target center lies left of the main board by 0.48 of both widths
        // combined; with width 500, boardWidth is 300 and it ends 384 left of targetCenterX, with
        // its top 17.5% down the main board.
        formularBoard = new FormularBoard(targetCenterX - (int) ((boardWidth + width) * 0.48f), (int) (0.175f * height
                + targetTop), boardWidth, boardHeight);
    }

    private void createButtons(float buttonWidth, float buttonHeight) {
        nextButton = new ScaleButton();
        nextButton.setTexId(R.array.altas4_nextlevel);
        nextButton.setPosition(0, 0);
        nextButton.setSize(buttonWidth, buttonHeight);
        // Callbacks only post an event; whatever acts on LevelUp, Restart and MainMenu listens
        // elsewhere.
        nextButton.setFunctionCallback(new Callback() {
            @Override
            public void excute(UI ui) {
                EventManager.getInstance().postEvent(EventType.LevelUp);
            }
        });
        buttons.add(nextButton);

        playAgainButton = new ScaleButton();
        playAgainButton.setTexId(R.array.altas4_playagain);
        playAgainButton.setPosition(0, 0);
        playAgainButton.setSize(buttonWidth, buttonHeight);
        playAgainButton.setFunctionCallback(new Callback() {
            @Override
            public void excute(UI ui) {
                EventManager.getInstance().postEvent(EventType.Restart);
            }
        });
        buttons.add(playAgainButton);

        quitButton = new ScaleButton();
        quitButton.setTexId(R.array.altas4_quit);
        quitButton.setPosition(0, 0);
        quitButton.setSize(buttonWidth, buttonHeight);
        quitButton.setFunctionCallback(new Callback() {
            @Override
            public void excute(UI ui) {
                EventManager.getInstance().postEvent(EventType.MainMenu);
            }
        });
        buttons.add(quitButton);
    }

    public void setCenterTop(int centerX, int top) {
        int width = backgroundTexture.getWidth();
        int height = backgroundTexture.getHeight();
        backgroundTexture.setLeftTop(centerX - width / 2, top);

        // The button block starts 55% down the board; next and play-again share a row 0.6 button
        // widths either side of centerX, and quit sits centered 1.1 button heights below that row.
        int buttonTop = (int) (top + 0.55f * height);
        nextButton.setPosition(centerX - 0.6f * buttonWidth, buttonTop + buttonHeight / 2);
        playAgainButton.setPosition(centerX + 0.6f * buttonWidth, buttonTop + buttonHeight / 2);
        quitButton.setPosition(centerX, buttonTop + 1.6f * buttonHeight);
    }

    @Override
    public void setStoped(boolean isStoped) {
        super.setStoped(isStoped);
        if (!isStoped) {
            // Starting puts the board one full height above targetTop so updateInternal can drop
            // it in; the formular board's position is reset later, when the drop ends.
            setCenterTop(targetCenterX, targetTop - backgroundTexture.getHeight());
            formularBoard.setInfos(LevelManager.getInstance().getHeightScore(), LevelManager.getInstance().getBonusScore(), LevelManager.getInstance().getDamageScore(), LevelManager.getInstance().getScore());
            fireworksManager.setActive(false);
            status = Status.MovingScoreBoard;
            starCount = 0;
        } else {
            // Stopping hides the texts; both branches reset fireworks, stage and stars so the next
            // start replays the whole sequence.
            formularBoard.setTextVisible(false);
            fireworksManager.setActive(false);
            status = Status.MovingScoreBoard;
            starCount = 0;
        }
    }

    @Override
    protected void updateInternal(float elapsedTime) {
        switch (status) {
        case MovingScoreBoard:
            // Drop the score board down from above the screen.
            int top = backgroundTexture.getTop();
            if (top != targetTop) {
                // Moves 1.2 board heights per unit of elapsedTime, truncated to int and clamped so
                // top lands exactly on targetTop; the early return skips formularBoard.update
                // until the drop is done.
                top += 1.2f * elapsedTime * backgroundTexture.getHeight();
                top = Math.min(targetTop, top);
                setCenterTop(targetCenterX, top);
                return;
            }

            // Snap the formular board under the main board's center; from here its update slides
            // it left and render starts drawing it.
            formularBoard.setCenterTop(targetCenterX, formularBoard.getTargetTop());
            status = Status.MovingFormualrBoard;
            break;

        case MovingFormualrBoard:
            if (formularBoard.isInTargetPosition()) {
                formularBoard.setTextVisible(true);
                // Stars and the record check are read only once the breakdown board is in place.
                starCount = LevelManager.getInstance().getStars();
                if (ScoreManager.getInstance().isMadeNewRecord())
                    fireworksManager.fire();
                status = Status.Finished;
            }
            break;
        default:
            break;
        }

        // Reached in every stage except mid-drop; in Finished these keep ticking so the fireworks
        // go on animating.
        formularBoard.update(elapsedTime);
        fireworksManager.update(elapsedTime);
    }

    @Override
    public void render(GL10 gl, float elapsedTime) {
        if (isStoped())
            return;

        if (!status.equals(Status.MovingScoreBoard))
            formularBoard.render(gl, elapsedTime);

        backgroundTexture.drawOES();
        for (ScaleButton button : buttons)
            button.render(gl, elapsedTime);

        if (starCount > 0) {
            // Stars are laid out in a row centered on the board.
            float py = targetTop + backgroundTexture.getHeight() * 0.45f;
            // With 3 stars of width 40, px takes targetCenterX - 40, targetCenterX and
            // targetCenterX + 40, symmetric about the center.
            float px = targetCenterX - 0.5f * (starCount - 1) * starTexture.getWidth();

            for (int i = 0; i < starCount; ++i) {
                starTexture.setPosition((int) px, (int) py);
                starTexture.drawOES();
                px += starTexture.getWidth();
            }

            // Sits inside the star branch, so the badge and fireworks need starCount > 0 as well
            // as active fireworks.
            if (fireworksManager.isActive()) {
                newRecordTexture.drawOES();
                fireworksManager.render(gl, elapsedTime);
            }
        }
    }

    @Override
    protected void touchDown(int x, int y) {
        // Buttons are tested in list order and only the first hit runs; taps also work
        // mid-animation, since only the stopped flag gates them.
        for (ScaleButton button : buttons) {
            if (button.hitTest(x, y)) {
                button.excute();
                break;
            }
        }
    }
}
