/*
 * Decides whether an APK file is signed with the same certificates as the running app.
 * isSignatureMatch first reads the archive's certificates through getApkSignatures, falls back to
 * the package manager's archive parser if that yields nothing, and then compares the result as a
 * set with the installed package's signatures. getApkSignatures reads every non-META-INF entry to
 * its end through getEntryCertificates so the JarFile checks it, and requires all entries to carry
 * the same certificates. One 8 KB read buffer is reused across calls through a weakly held field
 * guarded by lock.
 */
package app.core.module.update.ui;

import app.util.AppUtils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkSignatureUtils {
    /**
     * Guards only the hand-off of cachedBuffer; cachedSignatures is read and written without it.
     */
    public static final Object lock = new Object();

    /**
     * The installed app's signatures, weakly held so the garbage collector may drop them, in which
     * case isSignatureMatch asks the package manager again.
     */
    public static WeakReference<Signature[]> cachedSignatures;
    /**
     * A parked read buffer; a caller takes it out and sets the field to null, so two concurrent
     * calls never read into the same array.
     */
    public static WeakReference<byte[]> cachedBuffer;

    /**
     * True only when both signature arrays are non-empty and equal as sets, so order and repeats
     * don't matter; an empty path, an unreadable archive or an unknown own package all give false.
     */
    public static boolean isSignatureMatch( String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }
        // Passing false makes every entry be checked, not only the manifest.
        Signature[] apkSigs = getApkSignatures(apkPath, false);
        if (apkSigs == null || apkSigs.length == 0) {
            PackageInfo packageInfo = AppUtils.appContext.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                apkSigs = packageInfo.signatures;
            }
        }
        if (apkSigs == null || apkSigs.length == 0) {
            File file = new File(apkPath);
            boolean exists = file.exists();
            return false;
        }

        // An empty cache, or one the collector has cleared, leads to a fresh package manager
        // lookup.
        Signature[] installedSigs = cachedSignatures != null ? cachedSignatures.get() : null;
        if (installedSigs == null || installedSigs.length == 0) {
            try {
                PackageInfo installedPkgInfo = AppUtils.appContext.getPackageManager().getPackageInfo(AppUtils.appContext.getPackageName(), PackageManager.GET_SIGNATURES);
                installedSigs = installedPkgInfo.signatures;
                cachedSignatures = new WeakReference<>(installedPkgInfo.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        boolean match = false;
        if (installedSigs != null) {
            HashSet<Signature> installedSet = new HashSet<>();
            for (Signature sig : installedSigs) {
                installedSet.add(sig);
            }
            HashSet<Signature> apkSet = new HashSet<>();
            for (Signature sig : apkSigs) {
                apkSet.add(sig);
            }
            // Example: installed {A} and APK {A, A} give equal sets and a match; APK {A, B} does
            // not.
            match = installedSet.equals(apkSet);
        }
        return match;
    }

    /**
     * Returns null when any checked entry has no certificates, when entries disagree, when no
     * certificates were found, or on any Throwable; readCertOnly limits the check to
     * AndroidManifest.xml.
     */
    public static Signature[] getApkSignatures( String archiveFilePath,  boolean readCertOnly) {
        WeakReference<byte[]> ref;
        byte[] readBuffer = null;
        synchronized (lock) {
            ref = cachedBuffer;
            if (ref != null) {
                cachedBuffer = null;
                readBuffer = ref.get();
            }
            if (readBuffer == null) {
                readBuffer = new byte[8192];
                ref = new WeakReference<>(readBuffer);
            }
        }
        try {
            JarFile jarFile = new JarFile(archiveFilePath);
            Certificate[] certs = null;
            if (!readCertOnly) {
                Enumeration<JarEntry> i = jarFile.entries();
                while (i.hasMoreElements()) {
                    JarEntry entry = i.nextElement();
                    // Directories have no content, and META-INF holds the signature files
                    // themselves rather than signed entries.
                    if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                    Certificate[] entryCerts = getEntryCertificates(jarFile, entry, readBuffer);
                    if (entryCerts == null) {
                        // an entry without certificates means the archive is not fully signed
                        jarFile.close();
                        return null;
                    }
                    if (certs == null) {
                        certs = entryCerts;
                    } else {
                        for (int ii=0; ii<certs.length; ii++) {
                            boolean found = false;
                            for (int ij=0; ij<entryCerts.length; ij++) {
                                if (certs[ii] != null && certs[ii].equals(entryCerts[ij])) {
                                    found = true;
                                    break;
                                }
                            }
                            // Each reference certificate must appear in the entry's array and both
                            // arrays must be the same length; reference [A] against entry [A, B]
                            // finds A but fails on length.
                            if (!found || certs.length != entryCerts.length) {
                                jarFile.close();
                                return null;
                            }
                        }
                    }
                }
            } else {
                JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
                Certificate[] entryCerts = getEntryCertificates(jarFile, jarEntry, readBuffer);
                if (entryCerts == null) {
                    jarFile.close();
                    return null;
                }
                certs = entryCerts;
            }
            jarFile.close();

            // Only a call that reaches this point hands the buffer back for reuse; the early
            // returns leave the field empty, so the next call allocates a new one.
            synchronized (lock) {
                cachedBuffer = ref;
            }

            if (certs != null && certs.length > 0) {
                final int N = certs.length;
                Signature[] sigs = new Signature[certs.length];
                for (int i=0; i<N; i++) {
                    // Each Signature wraps the certificate's encoded bytes, the form the package
                    // manager also reports.
                    sigs[i] = new Signature(certs[i].getEncoded());
                }
                return sigs;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the entry's certificates once its stream has been drained, or null for a null entry
     * or on any IOException or RuntimeException.
     */
    public static Certificate[] getEntryCertificates(JarFile jarFile, JarEntry jarEntry, byte[] readBuffer) {
        try {
            InputStream is = new BufferedInputStream(jarFile.getInputStream(jarEntry));
            // the entry must be read fully before its certificates are available
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            return jarEntry != null ? jarEntry.getCertificates() : null;
        } catch (IOException | RuntimeException e) {
        }
        return null;
    }

}
