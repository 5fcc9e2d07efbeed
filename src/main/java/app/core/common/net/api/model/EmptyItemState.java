/*
 * CachedVideo whose vip, premium and downloaded flags always read false, and whose premium,
 * downloaded and favorite setters ignore their argument.
 */
package app.core.common.net.api.model;

public class EmptyItemState extends CachedVideo {
    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public void setPremium(boolean p) {

    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public void setDownloaded(boolean d) {

    }

    @Override
    public void setFavorite(boolean f) {

    }
}
