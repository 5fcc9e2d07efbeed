/*
 * One shared instance stores a VideoCollection in preferences, under "album_cache_" followed by
 * its getSubtitle value.
 */
package core.app.ui.cache.album;

import app.base.common.data.prefs.SpHelper;
import app.core.common.net.api.model.VideoCollection;

/**
 * 图集的本地缓存: 按图集 id 保存
 */
public class AlbumCacheHolder {

    public static final AlbumCacheHolder instance = new AlbumCacheHolder();

    public void save(VideoCollection album) {
        SpHelper.putObject("album_cache_" + album.getSubtitle(), album);
    }
}
