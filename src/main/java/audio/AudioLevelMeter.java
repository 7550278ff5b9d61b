/*
 * Computes a root-mean-square level from 16-bit samples into the public level field, while
 * subclasses supply readLevel.
 */
package audio;

public abstract class AudioLevelMeter {

  public abstract int readLevel();

  public int level;

  public void updateLevel(short[] buffer, int size) {
    double db = 0.0D;
    // 将 buffer 内容取出，进行平方和运算
    for (int i = 0; i < size; i++) {
      db += (buffer[i] * buffer[i]);
    }
    // A zero size leaves level at its previous value instead of dividing by zero.
    if (size > 0) {
      level = (int) Math.sqrt(db / size);
    }
  }
}
