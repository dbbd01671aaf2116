/*
 * Exercises the renderer of a started game on an 800 x 480 screen. Where GL calls matter, it uses
 * a RecordingGL that logs each call name with its arguments. The tests check that a frame draws
 * visible renderables in priority order, and that Camera2D and Camera3D map between screen and
 * world. They check that a new GL context re-creates and fills the hardware buffers and draws
 * rectangles from the right offset, and that atlas entries and drawable bitmaps load from the
 * resources. Last, they check how a Line and a TileLayer set up their transforms, and that an
 * empty layer draws nothing.
 */
package com.brarotra.framework.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.brarotra.RecordingGL;
import com.brarotra.blowup.R;
import com.brarotra.framework.Skeleton.AbstractRenderable;
import com.brarotra.framework.graphics.altas.AltasResource;
import com.brarotra.framework.graphics.altas.AltasTextureManager;
import com.brarotra.framework.graphics.textures.TextureUtility;
import com.brarotra.framework.graphics.tiles.TileLayer;
import com.brarotra.framework.graphics.tiles.TileSet;
import com.brarotra.explode.Player;
import com.brarotra.explode.entities.Line;
import com.brarotra.framework.math.Vector2;
import com.brarotra.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The engine's drawing side in the running game (an 800 x 480 screen): the render queue, the
 * cameras, hardware buffers, atlases and tile layers.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest
{
    @Test
    public void eachFrameDrawsTheVisibleRenderablesLowestPriorityFirst()
    {
        GameHost host = Player.play();
        List<String> drawn = new ArrayList<String>();
        // Probes are built out of priority order, and constructing them is all that puts them into
        // the frame's drawing.
        Probe high = new Probe("high", Renderable.PRIORITY.HIGH, drawn);
        new Probe("lowest", Renderable.PRIORITY.LOWEST, drawn);
        new Probe("middle", Renderable.PRIORITY.MIDDLE, drawn);

        host.frame();
        // LOWEST, MIDDLE, then HIGH, whatever the order they were created in.
        assertEquals(List.of("lowest", "middle", "high"), drawn);

        high.setVisible(false);
        drawn.clear();
        host.frame();
        assertEquals(List.of("lowest", "middle"), drawn);
        assertFalse(high.isVisible());
    }

    @Test
    public void camerasMapScreenToWorld()
    {
        Player.play();
        Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();
        // Zoom 2 doubles the world span on screen. Screen x 0 is 400 pixels left of centre, so
        // world x = 100 - 400 * 2 = -700.
        camera.setZoom(2);
        camera.setCamera(100, 50);
        assertEquals(-700, GraphicsManager.screenToWorldX(0), 1e-3);
        // Screen y 480 is 240 below centre: 50 + 240 * 2 = 530, so screen y and world y grow the
        // same way.
        assertEquals(50 + 240 * 2, GraphicsManager.screenToWorldY(480), 1e-3);
        // World x 100 is the camera point, drawn at the screen centre, 400.
        assertEquals(400, GraphicsManager.worldToScreenX(100), 1e-3);

        RecordingGL recording = new RecordingGL();
        Camera3D camera3D = new Camera3D(90, 1, 100);
        camera3D.initiate(800, 480, recording.gl);
        Object[] frustum = recording.calls("glFrustumf").get(0);
        // A 90 degree field of view at zNear 1 spans 1 up and the screen's aspect across.
        assertEquals(1, (Float) frustum[3], 1e-4);
        assertEquals(800 / 480f, (Float) frustum[1], 1e-4);
        // The eye at (0, 0, 1) looking at the origin moves the world 1 away.
        float[] lookAt = (float[]) recording.calls("glMultMatrixf").get(0)[0];
        // glMultMatrixf gets a column-major matrix whose index 14 is the z translation.
        assertEquals(-1, lookAt[14], 1e-4);
    }

    @Test
    public void hardwareBuffersAreRefilledInANewContext()
    {
        GameHost host = Player.play();
        RecordingGL newContext = new RecordingGL();
        // Calling onSurfaceCreated with a new recorder makes the renderer build its buffers again
        // in that context.
        host.renderer().onSurfaceCreated(newContext.gl, null);

        // The default buffers: 512 rectangles of 6 short indices, and two quads of 8 floats.
        List<String> filled = new ArrayList<String>();
        for (Object[] call : newContext.calls("glBufferData"))
            filled.add(call[0] + ":" + call[1]);
        // Sizes are in bytes: 512 × 6 indices × 2 bytes per short = 6144, and each quad is 8
        // floats × 4 bytes = 32.
        assertTrue(filled.contains(GL11.GL_ELEMENT_ARRAY_BUFFER + ":" + 512 * 6 * 2));
        assertEquals(2, filled.stream().filter((s) -> s.equals(GL11.GL_ARRAY_BUFFER + ":" + 8 * 4)).count());
        // There is one glGenBuffers per filled buffer, so every buffer is generated anew in this
        // context, not only refilled.
        assertEquals(filled.size(), newContext.calls("glGenBuffers").size());

        // Drawing rectangles 3 and 4 binds the re-made index buffer and starts 36 bytes in.
        Object indexBuffer = null;
        // The call just before each index glBufferData is read for its second argument, the bound
        // buffer name; the last index buffer found is the one kept.
        for (int i = 1; i < newContext.names.size(); i++)
            if (newContext.names.get(i).equals("glBufferData") && newContext.arguments.get(i)[0].equals(GL11.GL_ELEMENT_ARRAY_BUFFER))
                indexBuffer = newContext.arguments.get(i - 1)[1];
        // As the checks below show, 2 is the rectangle count (2 × 6 = 12 indices) and 3 the first
        // rectangle (3 × 6 × 2 = 36 bytes in).
        GraphicsManager.getInstance().defualtHardwareIndexRectDraw(2, 3);
        // glDrawElements takes mode, count, type and offset, so the count sits at index 1 and the
        // offset at index 3; the call just before it must bind the index buffer found above.
        int drawing = newContext.names.lastIndexOf("glDrawElements");
        assertEquals(indexBuffer, newContext.arguments.get(drawing - 1)[1]);
        assertNotEquals(0, indexBuffer);
        assertEquals(12, newContext.arguments.get(drawing)[1]);
        assertEquals(3 * 6 * 2, newContext.arguments.get(drawing)[3]);
    }

    @Test
    public void atlasEntriesComeFromTheResources()
    {
        Player.play();
        AltasTextureManager atlases = AltasTextureManager.getInstance();
        AltasResource entry = atlases.getAltasResource(R.array.altas1_switch);
        // Sub-image ids are R.array entries; the same entry comes back by its resource name and
        // maps to the atlas drawable it lives in.
        assertSame(entry, atlases.getAltasResource("altas1_switch"));
        assertEquals(R.drawable.altas1, (int) atlases.getAltasIdFromSubId(R.array.altas1_switch));
        assertTrue(atlases.isIdInside(R.array.altas4_star));
        // isIdInside is true for sub-image ids and false for an atlas image's own drawable id.
        assertFalse(atlases.isIdInside(R.drawable.altas1));

        // The sub-image is cut out of the atlas image.
        Bitmap image = TextureUtility.getBitmap(R.array.altas1_switch);
        assertTrue(entry.getWidth() > 0);
        // getBitmap with an atlas sub-image id returns the piece cut out of the atlas, the entry's
        // own size.
        assertEquals(entry.getWidth(), image.getWidth());
        assertEquals(entry.getHeight(), image.getHeight());
        // The rate is height over width, e.g. 40 tall by 80 wide gives 0.5.
        assertEquals(entry.getHeight() / (float) entry.getWidth(), entry.getHeightWidthRate(), 1e-6);
        assertEquals(entry.getWidth(), TextureUtility.getInstance().getTextureSize(R.array.altas1_switch).X, 0);

        // Kept at its size, or cut whole, a drawable still comes back usable.
        Bitmap star = TextureUtility.getBitmap(R.drawable.star);
        int width = star.getWidth();
        int height = star.getHeight();
        // Scaling to its own size, or cropping the whole image, must not hand back a recycled
        // bitmap.
        assertFalse(TextureUtility.getScaledBitmap(R.drawable.star, width, height).isRecycled());
        assertFalse(TextureUtility.getChopedBitmap(R.drawable.star, 0, 0, width, height).isRecycled());
        assertFalse(TextureUtility.getScaledCropedBitmap(R.drawable.star, width, height, 0, 0, width, height).isRecycled());
    }

    @Test
    public void aLineIsDrawnFromItsStartToItsEnd()
    {
        Player.play();
        Line line = new Line(4, 10, R.drawable.line_starwar);
        // From (100,100) to (130,140): dx 30, dy 40, length 50, midpoint (115,120), at an angle of
        // atan2(40, 30) ≈ 53.13 degrees.
        line.setStartEnd(new Vector2(100, 100), new Vector2(130, 140));
        RecordingGL recording = new RecordingGL();
        line.render(recording.gl, 0);
        // A 50 long strip about the midpoint, turned from x toward the end point.
        assertEquals(List.of(115f, 120f, 0f), List.of(recording.calls("glTranslatef").get(0)));
        assertEquals(Math.toDegrees(Math.atan2(40, 30)), (Float) recording.calls("glRotatef").get(0)[0], 1e-3);
        assertEquals(50, (Float) recording.calls("glScalef").get(0)[0], 1e-3);
    }

    @Test
    public void aTileLayerMovesAtItsRateOfTheCamera()
    {
        Player.play();
        TileSet tileSet = new TileSet();
        // Tile ids start at 1, so 0 marks an empty cell; tiles come from the scoreboard atlas
        // entry in 32 pixel squares.
        tileSet.firstGid = 1;
        tileSet.imageStr = "altas4_scoreboard";
        tileSet.tileWidth = 32;
        tileSet.tileHeight = 32;
        tileSet.load();
        // A layer two tiles wide and one high, filled with ids 1 and 2.
        TileLayer layer = new TileLayer(2, 1);
        layer.setTile(0, 0, 1);
        layer.setTile(1, 0, 2);
        layer.initiate();
        layer.setTileSize(20);
        // At rate 0.5 the layer follows half of the camera's move and half of its zoom change.
        layer.setLayerMovement(new LayerMovement(0.5f));

        // The camera moves by (100, 40) from the screen centre and zooms out to 2.
        Camera2D camera = (Camera2D) GraphicsManager.getInstance().getCamera();
        camera.setZoom(2);
        // The screen centre is (400, 240), so (500, 280) is the (100, 40) move.
        camera.setCamera(500, 280);
        RecordingGL recording = new RecordingGL();
        layer.render(recording.gl);

        // Half the movement and a zoom damped halfway (1.5), about the screen centre.
        Object[] translate = recording.calls("glTranslatef").get(0);
        // Origin 0, less 400 and half the 100 move, over the damped zoom 1 + (2 - 1) × 0.5 = 1.5,
        // plus 400: -450 / 1.5 + 400 = 100.
        assertEquals((0 - 400 - 50) / 1.5f + 400, camera.worldToScreenX((Float) translate[0]), 1e-3);
        // Likewise in y: (0 - 240 - 20) / 1.5 + 240 ≈ 66.67.
        assertEquals((0 - 240 - 20) / 1.5f + 240, camera.worldToScreenY((Float) translate[1]), 1e-3);
        // Tile size 20 times camera zoom 2, over the damped 1.5, gives about 26.67.
        assertEquals(20 * 2 / 1.5f, (Float) recording.calls("glScalef").get(0)[0], 1e-4);
        // The whole layer is drawn with a single glDrawArrays.
        assertEquals(1, recording.calls("glDrawArrays").size());

        // A layer whose tiles are all empty draws nothing.
        TileLayer empty = new TileLayer(2, 1);
        empty.setTile(0, 0, 0);
        empty.initiate();
        empty.render(recording.gl);
        // The recorder is shared, so a count still at 1 shows the empty layer added no draw call.
        assertEquals(1, recording.calls("glDrawArrays").size());
    }

    /**
     * A renderable that records its name when drawn, so the order of render calls can be read
     * back.
     */
    private static class Probe extends AbstractRenderable
    {
        private final String name;
        private final List<String> drawn;

        Probe(String name, Renderable.PRIORITY priority, List<String> drawn)
        {
            this.name = name;
            this.drawn = drawn;
            setPriority(priority);
            setVisible(true);
        }

        @Override
        public void render(GL10 gl, float elapsedTime)
        {
            drawn.add(name);
        }
    }
}
