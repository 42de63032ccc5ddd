// Stand-in for Firebase encoders' FieldDescriptor (firebase-encoders, under the name the app's code uses):
// a field's protobuf tag.
package encoders;

public final class FieldDescriptor {
    public final int tag;

    public FieldDescriptor(int tag) {
        this.tag = tag;
    }
}
