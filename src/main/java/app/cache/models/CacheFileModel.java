/*
 * Holds one cached file record in nine mutable public fields and gives it value equality, hashing
 * and a readable dump. Every constructor ends in the nine-argument one, which runs the non-null
 * checks on the four strings. equals and hashCode read the same nine fields in the same order, so
 * a field added to one must be added to the other to keep equal records hashing alike.
 */
package app.cache.models;

import app.media.PathTextUtils;
import app.util2.AppUtils;

import androidx.appcompat.widget.wps.fc.hssf.record.b_2;

public final class CacheFileModel {
    public long recordId;
    public long modifiedTimestamp;
    public String fileName;
    public String filePath;
    public long fileLength;
    public long backupLong1;
    public long backupLong2;
    public String backupString2;
    public String backupString3;

    /**
     * Mask 511 sets all nine low bits, so every argument becomes 0 or "" and the nulls passed here
     * never reach the checks.
     */
    public CacheFileModel() {
        this(0L, 0L, null, null, 0L, 0L, 0L, null, null, 511);
    }


    public CacheFileModel(long recordId, long modifiedTimestamp, String fileName, String filePath, long fileLength, long backupLong1, long backupLong2, String backupString2, String backupString3) {
        AppUtils.checkNotNullParameter(fileName, "fileName");
        AppUtils.checkNotNullParameter(filePath, "filePath");
        AppUtils.checkNotNullParameter(backupString2, "backupString2");
        AppUtils.checkNotNullParameter(backupString3, "backupString3");
        this.recordId = recordId;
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
     * Bits follow parameter order: 1 recordId, 2 modifiedTimestamp, 4 fileName, 8 filePath, 16
     * fileLength, 32 backupLong1, 64 backupLong2, 128 backupString2, 256 backupString3. Mask 12 (4
     * + 8), for example, empties fileName and filePath and keeps the rest; a clear bit passes the
     * argument through, null included.
     */
    public CacheFileModel(long recordId, long modifiedTimestamp, String fileName, String filePath, long fileLength, long backupLong1, long backupLong2, String backupString2, String backupString3, int mask) {
        this((mask & 1) != 0 ? 0L : recordId, (mask & 2) != 0 ? 0L : modifiedTimestamp, (mask & 4) != 0 ? "" : fileName, (mask & 8) != 0 ? "" : filePath, (mask & 16) != 0 ? 0L : fileLength, (mask & 32) != 0 ? 0L : backupLong1, (mask & 64) != 0 ? 0L : backupLong2, (mask & 128) != 0 ? "" : backupString2, (mask & 256) != 0 ? "" : backupString3);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut, then a type check; after that fields are compared in declaration
        // order, longs by == and strings through AppUtils.areEqual, returning false at the first
        // mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheFileModel)) {
            return false;
        }
        CacheFileModel cacheFileModel = (CacheFileModel)other;
        if (this.recordId != cacheFileModel.recordId) {
            return false;
        }
        if (this.modifiedTimestamp != cacheFileModel.modifiedTimestamp) {
            return false;
        }
        if (!AppUtils.areEqual(this.fileName, cacheFileModel.fileName)) {
            return false;
        }
        if (!AppUtils.areEqual(this.filePath, cacheFileModel.filePath)) {
            return false;
        }
        if (this.fileLength != cacheFileModel.fileLength) {
            return false;
        }
        if (this.backupLong1 != cacheFileModel.backupLong1) {
            return false;
        }
        if (this.backupLong2 != cacheFileModel.backupLong2) {
            return false;
        }
        if (!AppUtils.areEqual(this.backupString2, cacheFileModel.backupString2)) {
            return false;
        }
        return AppUtils.areEqual(this.backupString3, cacheFileModel.backupString3);
    }

    @Override
    public int hashCode() {
        // Each long is folded with (int)(x ^ (x >>> 32)) and the running value is multiplied by 31
        // before the next field joins; each string goes to b_2.a with the running value and 31.
        // For recordId 1 and modifiedTimestamp 2, the value passed with fileName is (1 * 31 + 2) *
        // 31 = 1023.
        long recordId = this.recordId;
        long modifiedTimestamp = this.modifiedTimestamp;
        int a1 = b_2.a(this.fileName, (((int) (recordId ^ (recordId >>> 32))) * 31 + ((int) (modifiedTimestamp ^ (modifiedTimestamp >>> 32)))) * 31, 31);
        int a2 = b_2.a(this.filePath, a1, 31);
        long fileLength = this.fileLength;
        long backupLong1 = this.backupLong1;
        long backupLong2 = this.backupLong2;
        return b_2.a(this.backupString2, (((a2 + ((int) (fileLength ^ (fileLength >>> 32)))) * 31 + ((int) (backupLong1 ^ (backupLong1 >>> 32)))) * 31 + ((int) (backupLong2 ^ (backupLong2 >>> 32)))) * 31, 31) + this.backupString3.hashCode();
    }

    public String toString() {
        StringBuilder builder = PathTextUtils.newBuilder("CacheFileModel(id=");
        builder.append(this.recordId);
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
