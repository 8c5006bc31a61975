/*
 * Mutable record of one transfer row, holding ids, byte counts, status, paths and the operation to
 * run afterwards. DownloadRunnable reads it to build the download URL from mfilehash, to locate
 * the target file through mFileName, and to choose broadcasts through mOperation. Equality and
 * hashing depend on mId alone.
 */
package com.velvovik.library.net;

/**
 * Download task item stored in the database.
 */
public class FileSyncDBItemInfo {
    public long mId;
    public long mTotalBytes;
    public long mCurrentBytes;
    public long mLastModify;
    public int mType;
    public int mStatus;
    public String mTtitle;
    public String mUri;
    public String mMimeType;
    public String mFileName;
    public int mOperation;// Transmission after the end of the operation
    public String mServerPath;
    public int mMountId;
    public int mSync;
    public String mFileVersion;
    public long mCreateDateline;

    /**
     * Parameters do not follow field order: filehash comes between lastModify and currentBytes, so
     * callers must pass arguments in this exact sequence.
     */
    public FileSyncDBItemInfo(long id, String uri, String fileName,String mimeType,
            String title, int status, int type, long lastModify,
            String filehash,long currentBytes, long totalBytes, int operation,
            String serverPath, int mountId, int sync,String fileVersion,long createDateline) {
        mId = id;
        mfilehash = filehash;
        mTotalBytes = totalBytes;
        mCurrentBytes = currentBytes;
        mLastModify = lastModify;
        mType = type;
        mStatus = status;
        mTtitle = title;
        mUri = uri;
        mMimeType = mimeType;
        mFileName = fileName;
        mOperation = operation;
        mServerPath = serverPath;
        mMountId = mountId;
        mSync = sync;
        mFileVersion = fileVersion;
        mCreateDateline = createDateline;
    }

    /**
     * Multi-line dump for logging; mOperation, mSync and mCreateDateline are not included.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("mId is:" + mId + "\n");
        builder.append("mFilehash is:" + mfilehash + "\n");
        builder.append("mTotalBytes is:" + mTotalBytes + "\n");
        builder.append("mCurrentBytes is:" + mCurrentBytes + "\n");
        builder.append("mLastModify is:" + mLastModify + "\n");
        builder.append("mType is:" + mType + "\n");
        builder.append("mStatus is:" + mStatus + "\n");
        builder.append("mTtitle is:" + mTtitle + "\n");
        builder.append("mUri is:" + mUri + "\n");
        builder.append("mMimeType is:" + mMimeType + "\n");
        builder.append("mFileName is:" + mFileName + "\n");
        builder.append("mServerPath is:" + mServerPath + "\n");
        builder.append("mMountId is:" + mMountId + "\n");
        builder.append("mFileVersion is:"+mFileVersion+"\n");
        return builder.toString();
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    @Override
    public boolean equals(Object o) {
        // Two items with the same id are equal whatever their other fields hold, consistent with
        // hashCode below.
        return (o instanceof FileSyncDBItemInfo)
                && ((FileSyncDBItemInfo) o).mId == this.mId;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    /**
     * File hash
     */
    public String mfilehash;
}
