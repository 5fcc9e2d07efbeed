/*
 * A Glide cache key built from a source key and a signature key. Equality and hashing use both
 * keys, and digest updates feed the source key and then the signature into the same MessageDigest.
 * That keeps the disk-cache name stable for the same pair.
 */
package com.wallpaper.base.net.progress;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Glide 磁盘缓存中原图(数据缓存)的键: 由图片地址的键和签名组成, 用来在缓存目录里找到已下载的原图
 */
public class SourceCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public SourceCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SourceCacheKey) {
            SourceCacheKey other = (SourceCacheKey) o;
            // Both parts must match, so the same address with a different signature is a different
            // cache entry.
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Order matters: the source bytes go first, then the signature bytes. Swapping them would
        // produce different cache file names.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
