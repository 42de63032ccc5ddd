/*
 * Holds one cached folder record, an id, a path with its file count and four backup fields, as
 * seven mutable public fields with value equality, hashing and a text dump. All construction ends
 * in the seven-argument constructor, which checks the three strings. equals and hashCode cover the
 * same seven fields in the same order.
 */
package app.cache.models;

import app.media.PathTextUtils;
import app.util2.AppUtils;

import androidx.appcompat.widget.wps.fc.hssf.record.b_2;

public final class CacheFolderModel {
    public long recordId;
    public String filePath;
    public int fileCount;
    public long backupLong1;
    public long backupLong2;
    public String backupString2;
    public String backupString3;

    /**
     * 127 sets all seven mask bits, so every argument becomes 0 or "" and the nulls given here
     * never reach the checks.
     */
    public CacheFolderModel() {
        this(0L, null, 0, 0L, 0L, null, null, 127);
    }

    public CacheFolderModel(long recordId, String filePath, int fileCount, long backupLong1, long backupLong2, String backupString2, String backupString3) {
        AppUtils.checkNotNullParameter(filePath, "filePath");
        AppUtils.checkNotNullParameter(backupString2, "backupString2");
        AppUtils.checkNotNullParameter(backupString3, "backupString3");
        this.recordId = recordId;
        this.filePath = filePath;
        this.fileCount = fileCount;
        this.backupLong1 = backupLong1;
        this.backupLong2 = backupLong2;
        this.backupString2 = backupString2;
        this.backupString3 = backupString3;
    }

    /**
     * Bits map in parameter order: 1 recordId, 2 filePath, 4 fileCount, 8 backupLong1, 16
     * backupLong2, 32 backupString2, 64 backupString3. Mask 2, for example, empties filePath and
     * keeps everything else; a clear bit passes its argument through unchanged, null included.
     */
    public CacheFolderModel(long recordId, String filePath, int fileCount, long backupLong1, long backupLong2, String backupString2, String backupString3, int mask) {
        this((mask & 1) != 0 ? 0L : recordId, (mask & 2) != 0 ? "" : filePath, (mask & 4) != 0 ? 0 : fileCount, (mask & 8) != 0 ? 0L : backupLong1, (mask & 16) != 0 ? 0L : backupLong2, (mask & 32) != 0 ? "" : backupString2, (mask & 64) != 0 ? "" : backupString3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheFolderModel)) {
            return false;
        }
        CacheFolderModel cacheFolderModel = (CacheFolderModel)other;
        if (this.recordId != cacheFolderModel.recordId) {
            return false;
        }
        if (!AppUtils.areEqual(this.filePath, cacheFolderModel.filePath)) {
            return false;
        }
        if (this.fileCount != cacheFolderModel.fileCount) {
            return false;
        }
        if (this.backupLong1 != cacheFolderModel.backupLong1) {
            return false;
        }
        if (this.backupLong2 != cacheFolderModel.backupLong2) {
            return false;
        }
        if (!AppUtils.areEqual(this.backupString2, cacheFolderModel.backupString2)) {
            return false;
        }
        return AppUtils.areEqual(this.backupString3, cacheFolderModel.backupString3);
    }

    @Override
    public int hashCode() {
        long recordId = this.recordId;
        // fileCount is an int, so it is added directly instead of being folded with x ^ (x >>> 32)
        // like the longs; the sum is then multiplied by 31 before backupLong1 joins.
        int a1 = (this.fileCount + b_2.a(this.filePath, ((int) (recordId ^ (recordId >>> 32))) * 31, 31)) * 31;
        long backupLong1 = this.backupLong1;
        long backupLong2 = this.backupLong2;
        // backupString3 comes last and its hashCode is added with no further multiply by 31.
        return b_2.a(this.backupString2, ((a1 + ((int) (backupLong1 ^ (backupLong1 >>> 32)))) * 31 + ((int) (backupLong2 ^ (backupLong2 >>> 32)))) * 31, 31) + this.backupString3.hashCode();
    }

    public String toString() {
        // recordId is printed under the label id; the other labels match their field names.
        StringBuilder builder = PathTextUtils.newBuilder("CacheFolderModel(id=");
        builder.append(this.recordId);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", fileCount=");
        builder.append(this.fileCount);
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
