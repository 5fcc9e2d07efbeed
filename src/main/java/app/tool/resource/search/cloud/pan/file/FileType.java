/*
 * Groups file kinds by the lowercase extensions that identify them. FOLDER holds the string
 * "folder" rather than an extension, and UNKNOWN holds an empty array.
 */
package app.tool.resource.search.cloud.pan.file;

public enum FileType {

    FOLDER("folder"),
    IMAGE("png","jpg","jpeg","bmp","gif"),
    TEXT("txt","html"),
    SPREADSHEET("xls","xlsx"),
    DOCUMENT("doc","docx"),
    PDF("pdf"),
    PRESENTATION("ppt","pptx"),
    VIDEO("mp4","m2v","mkv","rmvb","wmv","avi","flv","mov","m4v"),
    AUDIO("mp3","wav","wma","aac"),
    ARCHIVE("zip","rar","7z","tar","gz"),
    EBOOK("epub"),
    MOBI("mobi"),
    TORRENT("torrent"),
    EXECUTABLE("exe"),
    ANDROID("apk"),
    UNKNOWN;

    public final String[] extensions;

    FileType(String... extensions) {
        this.extensions = extensions;
    }
}
