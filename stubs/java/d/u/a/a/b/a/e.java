// Stand-in for Samsung's Bixby capsule SDK, which no registry serves (kept under the R8 names the code uses).
package d.u.a.a.b.a;

/** Image data: the image's URI. */
public class e {
    public String uri;

    public e a(String uri) {
        this.uri = uri;
        return this;
    }
}
