/*
 * Generic response wrapper holding a numeric code, a message and a typed payload; toString renders
 * all three.
 */
package fm.welvilin.audio.radio.podcast.data.model;

public class Result<T> {

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Result{");
        sb.append("code=").append(code);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
