/*
 * Holds one favorite-file record in eleven mutable public fields, including favorite, recent-open
 * and modified timestamps, and can turn it into a FileItem. Construction funnels through the
 * eleven-argument constructor, which checks the four strings; the masked and no-argument
 * constructors only substitute defaults first. equals and hashCode read the same eleven fields in
 * the same order, while toRecentFileModel copies six of them.
 */
package app.cache.models;

import app.media.PathTextUtils;
import app.util2.AppUtils;

import androidx.appcompat.widget.wps.fc.hssf.record.b_2;

public final class FavoriteFileModel {
    public long recordId;
    public long favoriteTimestamp;
    public long recentOpenTimestamp;
    public long modifiedTimestamp;
    public String fileName;
    public String filePath;
    public long fileLength;
    public long backupLong1;
    public long backupLong2;
    public String backupString2;
    public String backupString3;

    /**
     * 2047 sets all eleven mask bits, so every long becomes 0 and every string "", keeping the
     * nulls passed here away from the checks.
     */
    public FavoriteFileModel() {
        this(0L, 0L, 0L, 0L, null, null, 0L, 0L, 0L, null, null, 2047);
    }


    /**
     * Stores every argument unchanged once the four string parameters have gone through the
     * non-null checks; timestamps and fileLength get no range check.
     */
    public FavoriteFileModel(long recordId, long favoriteTimestamp, long recentOpenTimestamp, long modifiedTimestamp, String fileName, String filePath, long fileLength, long backupLong1, long backupLong2, String backupString2, String backupString3) {
        AppUtils.checkNotNullParameter(fileName, "fileName");
        AppUtils.checkNotNullParameter(filePath, "filePath");
        AppUtils.checkNotNullParameter(backupString2, "backupString2");
        AppUtils.checkNotNullParameter(backupString3, "backupString3");
        this.recordId = recordId;
        this.favoriteTimestamp = favoriteTimestamp;
        this.recentOpenTimestamp = recentOpenTimestamp;
        this.modifiedTimestamp = modifiedTimestamp;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileLength = fileLength;
        this.backupLong1 = backupLong1;
        this.backupLong2 = backupLong2;
        this.backupString2 = backupString2;
        this.backupString3 = backupString3;
    }

    /**
     * Bits follow parameter order: 1 recordId, 2 favoriteTimestamp, 4 recentOpenTimestamp, 8
     * modifiedTimestamp, 16 fileName, 32 filePath, 64 fileLength, 128 backupLong1, 256
     * backupLong2, 512 backupString2, 1024 backupString3. For example, mask 48 (16 + 32) gives
     * empty fileName and filePath; a clear bit passes the argument through, null included.
     */
    public FavoriteFileModel(long recordId, long favoriteTimestamp, long recentOpenTimestamp, long modifiedTimestamp, String fileName, String filePath, long fileLength, long backupLong1, long backupLong2, String backupString2, String backupString3, int mask) {
        this((mask & 1) != 0 ? 0L : recordId, (mask & 2) != 0 ? 0L : favoriteTimestamp, (mask & 4) != 0 ? 0L : recentOpenTimestamp, (mask & 8) != 0 ? 0L : modifiedTimestamp, (mask & 16) != 0 ? "" : fileName, (mask & 32) != 0 ? "" : filePath, (mask & 64) != 0 ? 0L : fileLength, (mask & 128) != 0 ? 0L : backupLong1, (mask & 256) != 0 ? 0L : backupLong2, (mask & 512) != 0 ? "" : backupString2, (mask & 1024) != 0 ? "" : backupString3);
    }

    /**
     * The new item's fileType is derived from fileName; this record's recordId is not copied.
     * The backup fields are not carried over.
     */
    public final FileItem toRecentFileModel() {
        // Fields are assigned one by one into a fresh item, so reassigning a field of this record
        // later does not change the returned item.
        FileItem recentFileModel = new FileItem();
        recentFileModel.fileType = FileItem.idFromName(this.fileName);
        recentFileModel.favoriteTimestamp = this.favoriteTimestamp;
        recentFileModel.recentOpenTimestamp = this.recentOpenTimestamp;
        recentFileModel.modifiedTimestamp = this.modifiedTimestamp;
        recentFileModel.fileName = this.fileName;
        recentFileModel.filePath = this.filePath;
        recentFileModel.fileLength = this.fileLength;
        return recentFileModel;
    }

    @Override
    public boolean equals(Object other) {
        // After the identity and type checks, fields are compared in declaration order, longs by
        // == and strings through AppUtils.areEqual, returning false at the first mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoriteFileModel)) {
            return false;
        }
        FavoriteFileModel favoriteFileModel = (FavoriteFileModel)other;
        if (this.recordId != favoriteFileModel.recordId) {
            return false;
        }
        if (this.favoriteTimestamp != favoriteFileModel.favoriteTimestamp) {
            return false;
        }
        if (this.recentOpenTimestamp != favoriteFileModel.recentOpenTimestamp) {
            return false;
        }
        if (this.modifiedTimestamp != favoriteFileModel.modifiedTimestamp) {
            return false;
        }
        if (!AppUtils.areEqual(this.fileName, favoriteFileModel.fileName)) {
            return false;
        }
        if (!AppUtils.areEqual(this.filePath, favoriteFileModel.filePath)) {
            return false;
        }
        if (this.fileLength != favoriteFileModel.fileLength) {
            return false;
        }
        if (this.backupLong1 != favoriteFileModel.backupLong1) {
            return false;
        }
        if (this.backupLong2 != favoriteFileModel.backupLong2) {
            return false;
        }
        if (!AppUtils.areEqual(this.backupString2, favoriteFileModel.backupString2)) {
            return false;
        }
        return AppUtils.areEqual(this.backupString3, favoriteFileModel.backupString3);
    }

    @Override
    public int hashCode() {
        // The id and three timestamps are each folded with x ^ (x >>> 32) and chained with * 31
        // before fileName goes to b_2.a; with all four equal to 1 the value passed alongside
        // fileName is (((1*31+1)*31+1)*31+1)*31 = 954304.
        long recordId = this.recordId;
        long favoriteTimestamp = this.favoriteTimestamp;
        long recentOpenTimestamp = this.recentOpenTimestamp;
        long modifiedTimestamp = this.modifiedTimestamp;
        int a2 = b_2.a(this.fileName, (((((int) (recordId ^ (recordId >>> 32))) * 31 + ((int) (favoriteTimestamp ^ (favoriteTimestamp >>> 32)))) * 31 + ((int) (recentOpenTimestamp ^ (recentOpenTimestamp >>> 32)))) * 31 + ((int) (modifiedTimestamp ^ (modifiedTimestamp >>> 32)))) * 31, 31);
        int a3 = b_2.a(this.filePath, a2, 31);
        long fileLength = this.fileLength;
        long backupLong1 = this.backupLong1;
        long backupLong2 = this.backupLong2;
        // backupString3's hashCode is added last with no trailing multiply by 31.
        return b_2.a(this.backupString2, (((a3 + ((int) (fileLength ^ (fileLength >>> 32)))) * 31 + ((int) (backupLong1 ^ (backupLong1 >>> 32)))) * 31 + ((int) (backupLong2 ^ (backupLong2 >>> 32)))) * 31, 31) + this.backupString3.hashCode();
    }

    public String toString() {
        // The id appears under the label id.
        StringBuilder builder = PathTextUtils.newBuilder("FavoriteFileModel(id=");
        builder.append(this.recordId);
        builder.append(", favoriteTimestamp=");
        builder.append(this.favoriteTimestamp);
        builder.append(", recentOpenTimestamp=");
        builder.append(this.recentOpenTimestamp);
        builder.append(", modifiedTimestamp=");
        builder.append(this.modifiedTimestamp);
        builder.append(", fileName=");
        builder.append(this.fileName);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", fileLength=");
        builder.append(this.fileLength);
        builder.append(", backupLong1=");
        builder.append(this.backupLong1);
        builder.append(", backupLong2=");
        builder.append(this.backupLong2);
        builder.append(", backupString2=");
        builder.append(this.backupString2);
        builder.append(", backupString3=");
        builder.append(this.backupString3);
        builder.append(')');
        return builder.toString();
    }
}
