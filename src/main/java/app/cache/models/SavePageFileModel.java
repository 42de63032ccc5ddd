/*
 * Holds a page number for a file path, with an id, an update timestamp and four backup values, as
 * mutable public fields. It follows the same chain as RecentFileModel: the no-argument constructor
 * goes through a mask constructor into the full constructor, which checks the strings for null.
 * equals, hashCode and toString cover all eight fields in one order.
 */
package app.cache.models;

import androidx.appcompat.widget.wps.fc.hssf.record.b_2;
import kotlin.jvm.internal.Intrinsics;
import app.media.PathTextUtils;

public final class SavePageFileModel {
    public long backupLong1;
    public long backupLong2;
    public String backupString2;
    public String backupString3;
    public int currentPage;
    public String filePath;
    public long recordId;
    public long updateTimestamp;

    public SavePageFileModel() {
        // Mask 255 sets all eight bits, so both nulls become "" and every number becomes 0 before
        // the full constructor's checks run.
        this(0, null, 0, 0, 0, 0, null, null, 255);
    }

    public SavePageFileModel(long recordId, String filePath, int currentPage, long updateTimestamp, long backupLong1, long backupLong2, String backupString2, String backupString3) {
        // Only filePath and the two backup strings are checked; a null in any of them throws
        // before any field is set.
        Intrinsics.checkNotNull(filePath, "filePath");
        Intrinsics.checkNotNull(backupString2, "backupString2");
        Intrinsics.checkNotNull(backupString3, "backupString3");
        this.recordId = recordId;
        this.filePath = filePath;
        this.currentPage = currentPage;
        this.updateTimestamp = updateTimestamp;
        this.backupLong1 = backupLong1;
        this.backupLong2 = backupLong2;
        this.backupString2 = backupString2;
        this.backupString3 = backupString3;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public SavePageFileModel(long recordId, String filePath, int currentPage, long updateTimestamp, long backupLong1, long backupLong2, String backupString2, String backupString3, int defaultsMask) {
        // Bits run 1 recordId, 2 filePath, 4 currentPage, 8 updateTimestamp, 16 backupLong1, 32
        // backupLong2, 64 backupString2, 128 backupString3. String fields default to "" and
        // numeric ones to 0, so mask 2 alone lets a caller pass null for filePath.
        this((defaultsMask & 1) != 0 ? 0 : recordId, (defaultsMask & 2) != 0 ? "" : filePath, (defaultsMask & 4) != 0 ? 0 : currentPage, (defaultsMask & 8) != 0 ? 0 : updateTimestamp, (defaultsMask & 16) != 0 ? 0 : backupLong1, (defaultsMask & 32) == 0 ? backupLong2 : 0, (defaultsMask & 64) != 0 ? "" : backupString2, (defaultsMask & 128) == 0 ? backupString3 : "");
    }

    /**
     * Compares the eight fields in declaration-of-parameter order and stops at the first mismatch;
     * strings go through Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SavePageFileModel)) {
            return false;
        }
        SavePageFileModel savePageFileModel = (SavePageFileModel) other;
        if (this.recordId != savePageFileModel.recordId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, savePageFileModel.filePath)) {
            return false;
        }
        if (this.currentPage != savePageFileModel.currentPage) {
            return false;
        }
        if (this.updateTimestamp != savePageFileModel.updateTimestamp) {
            return false;
        }
        if (this.backupLong1 != savePageFileModel.backupLong1) {
            return false;
        }
        if (this.backupLong2 != savePageFileModel.backupLong2) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupString2, savePageFileModel.backupString2)) {
            return false;
        }
        return Intrinsics.areEqual(this.backupString3, savePageFileModel.backupString3);
    }

    /**
     * currentPage is an int and is added as is, while each long is folded to an int with v ^ (v
     * >>> 32) before the multiply by 31. backupString3 is dereferenced directly, so it must stay
     * non-null.
     */
    public int hashCode() {
        return this.backupString3.hashCode() + b_2.a(this.backupString2, (((((((((b_2.a(this.filePath, ((int) (this.recordId ^ (this.recordId >>> 32))) * 31, 31) + this.currentPage) * 31) + ((int) (this.updateTimestamp ^ (this.updateTimestamp >>> 32)))) * 31) + ((int) (this.backupLong1 ^ (this.backupLong1 >>> 32)))) * 31) + ((int) (this.backupLong2 ^ (this.backupLong2 >>> 32)))) * 31)), 31);
    }

    /**
     * Labels recordId as id and lists the fields in constructor order, ending with ')'.
     */
    public String toString() {
        StringBuilder builder = PathTextUtils.newBuilder("SavePageFileModel(id=");
        builder.append(this.recordId);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", currentPage=");
        builder.append(this.currentPage);
        builder.append(", updateTimestamp=");
        builder.append(this.updateTimestamp);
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
