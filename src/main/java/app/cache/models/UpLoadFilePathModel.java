/*
 * Holds a file path with an id and four backup values as mutable public fields, with equality and
 * hashing over all six. Unlike the other two models it has no mask constructor: the no-argument
 * constructor passes zeros and empty strings straight to the full constructor.
 */
package app.cache.models;

import androidx.appcompat.widget.wps.fc.hssf.record.b_2;
import kotlin.jvm.internal.Intrinsics;
import app.media.PathTextUtils;

public final class UpLoadFilePathModel {
    public long backupLong1;
    public long backupLong2;
    public String backupString2;
    public String backupString3;
    public String filePath;
    public long recordId;

    public UpLoadFilePathModel() {
        // Empty strings are passed rather than null because the full constructor throws on a null
        // String argument.
        this(0, "", 0, 0, "", "");
    }

    public UpLoadFilePathModel(long recordId, String filePath, long backupLong1, long backupLong2, String backupString2, String backupString3) {
        Intrinsics.checkNotNull(filePath, "filePath");
        Intrinsics.checkNotNull(backupString2, "backupString2");
        Intrinsics.checkNotNull(backupString3, "backupString3");
        this.recordId = recordId;
        this.filePath = filePath;
        this.backupLong1 = backupLong1;
        this.backupLong2 = backupLong2;
        this.backupString2 = backupString2;
        this.backupString3 = backupString3;
    }

    /**
     * Returns false at the first field that differs, with strings compared through
     * Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpLoadFilePathModel)) {
            return false;
        }
        UpLoadFilePathModel upLoadFilePathModel = (UpLoadFilePathModel) other;
        if (this.recordId != upLoadFilePathModel.recordId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, upLoadFilePathModel.filePath)) {
            return false;
        }
        if (this.backupLong1 != upLoadFilePathModel.backupLong1) {
            return false;
        }
        if (this.backupLong2 != upLoadFilePathModel.backupLong2) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupString2, upLoadFilePathModel.backupString2)) {
            return false;
        }
        return Intrinsics.areEqual(this.backupString3, upLoadFilePathModel.backupString3);
    }

    /**
     * Longs are folded with v ^ (v >>> 32) and combined with factor 31 in equals order;
     * backupString3.hashCode() needs that public field to stay non-null.
     */
    public int hashCode() {
        return this.backupString3.hashCode() + b_2.a(this.backupString2, (((((b_2.a(this.filePath, ((int) (this.recordId ^ (this.recordId >>> 32))) * 31, 31) + ((int) (this.backupLong1 ^ (this.backupLong1 >>> 32)))) * 31) + ((int) (this.backupLong2 ^ (this.backupLong2 >>> 32)))) * 31)), 31);
    }

    /**
     * Prints recordId as id followed by the other five fields in constructor order.
     */
    public String toString() {
        StringBuilder builder = PathTextUtils.newBuilder("UpLoadFilePathModel(id=");
        builder.append(this.recordId);
        builder.append(", filePath=");
        builder.append(this.filePath);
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
