package shooting;

/**
 * A pooled slot. Firing reuses any slot whose bulletState is false.
 */
public class Bullet {
	public boolean bulletState; // true=飛行中 false=空き
	public float bulletX; // 位置
	public float bulletY; // 位置
}
