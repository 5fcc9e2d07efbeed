/*
 * CachedVideo that keeps its flags in three transient fields: selected backs isVip and setPremium,
 * loading backs isPremium and setFavorite, and checked backs isDownloaded and setDownloaded.
 * Because they are transient, Java serialization skips them.
 */
package app.core.common.net.api.model;

public class ItemState extends CachedVideo {
    @Override
    public boolean isVip() {
        return selected;
    }

    @Override
    public boolean isPremium() {
        return loading;
    }

    @Override
    public void setPremium(boolean p) {
        selected = p;
    }

    @Override
    public boolean isDownloaded() {
        return checked;
    }

    @Override
    public void setDownloaded(boolean d) {
        checked = d;
    }

    @Override
    public void setFavorite(boolean f) {
        loading = f;
    }

    public transient boolean checked;
    public transient boolean loading;
    public transient boolean selected;
    /**
     * 所在的信息流页码(FeedDataCallback 设置)
     */
    public transient int page;

    public ItemState() {
    }

    public ItemState(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Returns false for a null detail; otherwise true only when its fromType equals 401.
     */
    public static boolean isUnauthorized(VideoDetail detail) {
        if (detail == null) return false;
        return detail.getFromType() == 401;
    }
}
