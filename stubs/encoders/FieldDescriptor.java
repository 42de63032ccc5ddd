// Stand-in for Firebase encoders' FieldDescriptor (firebase-encoders, under the name the app's code uses):
// a field's name and protobuf tag.
package encoders;

public final class FieldDescriptor {
    public final String name;
    public final int tag;

    public FieldDescriptor(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }
}
