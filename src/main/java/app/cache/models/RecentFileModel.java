/*
 * Holds one file record as mutable public fields: an id, three timestamps, a name, a path, a
 * length and four backup values. The three constructors chain: the no-argument one goes through
 * the mask constructor, which swaps in defaults and then calls the full constructor, where null
 * strings are rejected. Value semantics come from equals and hashCode, which cover the same eleven
 * fields, so two instances with equal field values act as the same map key until one of them is
 * changed.
 */
package app.cache.models;

import androidx.appcompat.widget.wps.fc.hssf.record.b_2;
import kotlin.jvm.internal.Intrinsics;
import app.media.PathTextUtils;

public final class RecentFileModel {
    public long backupLong1;
    public long backupLong2;
    public String backupString2;
    public String backupString3;
    public long favoriteTimestamp;
    public String fileName;
    public String filePath;
    public long fileLength;
    public long recordId;
    public long recentOpenTimestamp;
    public long modifiedTimestamp;

    public RecentFileModel() {
        // Mask 2047 has all eleven low bits set, so every argument, including both nulls, is
        // replaced by 0 or the empty string before the full constructor's null checks run; a new
        // instance therefore has every long at 0 and every string empty.
        this(0, 0, 0, 0, null, null, 0, 0, 0, null, null, 2047);
    }

    public RecentFileModel(long recordId, long favoriteTimestamp, long recentOpenTimestamp, long modifiedTimestamp, String fileName, String filePath, long fileLength, long backupLong1, long backupLong2, String backupString2, String backupString3) {
        // The four String parameters are checked before any field is assigned, so a null argument
        // throws and no half-filled object is built; the long parameters need no check.
        Intrinsics.checkNotNull(fileName, "fileName");
        Intrinsics.checkNotNull(filePath, "filePath");
        Intrinsics.checkNotNull(backupString2, "backupString2");
        Intrinsics.checkNotNull(backupString3, "backupString3");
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

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public RecentFileModel(long recordId, long favoriteTimestamp, long recentOpenTimestamp, long modifiedTimestamp, String fileName, String filePath, long fileLength, long backupLong1, long backupLong2, String backupString2, String backupString3, int defaultsMask) {
        // Bit values follow parameter order: 1 for recordId, 2 for favoriteTimestamp, doubling up
        // to 1024 for backupString3, and a set bit gives 0 for a long or "" for a String. For
        // example, mask 48 (16 + 32) keeps the caller's numbers but empties fileName and filePath,
        // so null may be passed for those two.
        this((defaultsMask & 1) != 0 ? 0 : recordId, (defaultsMask & 2) != 0 ? 0 : favoriteTimestamp, (defaultsMask & 4) != 0 ? 0 : recentOpenTimestamp, (defaultsMask & 8) != 0 ? 0 : modifiedTimestamp, (defaultsMask & 16) != 0 ? "" : fileName, (defaultsMask & 32) != 0 ? "" : filePath, (defaultsMask & 64) != 0 ? 0 : fileLength, (defaultsMask & 128) != 0 ? 0 : backupLong1, (defaultsMask & 256) != 0 ? 0 : backupLong2, (defaultsMask & 512) != 0 ? "" : backupString2, (defaultsMask & 1024) == 0 ? backupString3 : "");
    }

    /**
     * Returns false at the first field that differs, comparing longs with != and strings through
     * Intrinsics.areEqual, in the same order the fields feed into hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentFileModel)) {
            return false;
        }
        RecentFileModel recentFileModel = (RecentFileModel) other;
        if (this.recordId != recentFileModel.recordId) {
            return false;
        }
        if (this.favoriteTimestamp != recentFileModel.favoriteTimestamp) {
            return false;
        }
        if (this.recentOpenTimestamp != recentFileModel.recentOpenTimestamp) {
            return false;
        }
        if (this.modifiedTimestamp != recentFileModel.modifiedTimestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, recentFileModel.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, recentFileModel.filePath)) {
            return false;
        }
        if (this.fileLength != recentFileModel.fileLength) {
            return false;
        }
        if (this.backupLong1 != recentFileModel.backupLong1) {
            return false;
        }
        if (this.backupLong2 != recentFileModel.backupLong2) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupString2, recentFileModel.backupString2)) {
            return false;
        }
        return Intrinsics.areEqual(this.backupString3, recentFileModel.backupString3);
    }

    /**
     * Folds each long into an int as v ^ (v >>> 32) and mixes the fields in with factor 31, in
     * equals order, so objects that are equal get equal hashes. For recordId 0x100000001 the fold
     * gives 0x100000000, which truncates to 0. backupString3.hashCode() is called directly, so a
     * null later assigned to that public field makes this method throw.
     */
    public int hashCode() {
        return this.backupString3.hashCode() + b_2.a(this.backupString2, (((((b_2.a(this.filePath, b_2.a(this.fileName, (((((((((0 * 31) + ((int) (this.recordId ^ (this.recordId >>> 32)))) * 31) + ((int) (this.favoriteTimestamp ^ (this.favoriteTimestamp >>> 32)))) * 31) + ((int) (this.recentOpenTimestamp ^ (this.recentOpenTimestamp >>> 32)))) * 31) + ((int) (this.modifiedTimestamp ^ (this.modifiedTimestamp >>> 32)))) * 31), 31), 31) + ((int) (this.fileLength ^ (this.fileLength >>> 32)))) * 31) + ((int) (this.backupLong1 ^ (this.backupLong1 >>> 32)))) * 31) + ((int) (this.backupLong2 ^ (this.backupLong2 >>> 32)))) * 31, 31);
    }

    public String toString() {
        // Appends every field after the text given to PathTextUtils.newBuilder, with recordId
        // labelled as id, and closes with ')'.
        StringBuilder builder = PathTextUtils.newBuilder("RecentFileModel(id=");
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
