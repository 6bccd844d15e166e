// Events of the editor's sticker view (touch, tap, double-tap on a text sticker, move, release, ...).
package sticker;

public final class StickerEvents {

    public interface Listener {
        void onStickerTouchStart(StickerItem2 sticker);

        void onTextStickerDoubleTap(StickerItem2 sticker);

        void onStickerTapped(StickerItem2 sticker);

        void onStickerMove(float x, float y);

        void onStickerRotate(float x, float y);

        void onStickerScale(float x, float y);

        void onStickerFlipped(StickerItem2 sticker);

        void onStickerDeleted(StickerItem2 sticker);

        void onStickerSelected(StickerItem2 sticker);

        void onStickerReleased(StickerItem2 sticker);

        void hideProgress();

        void onStickerTouchEnd(StickerItem2 sticker);
    }

    private StickerEvents() {
    }
}
