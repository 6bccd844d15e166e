package app.gl;

// Draws a video texture with a model-view-projection and a texture transform (VideoRenderer's
// drawer; TextureDrawer is the one the renderer uses).

public interface Drawer {
    void setup();

    void draw(int texture, float[] mvpMatrix, float[] stMatrix, float aspectRatio);
}
