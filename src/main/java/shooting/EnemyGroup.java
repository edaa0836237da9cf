/*
 * Holds the spawn settings for one wave of enemies: a random type (0 to 2), how many are still to
 * appear, their durability and top speed, and an appearance pattern. For pattern 1 it also stores
 * a starting position and velocity, and for type 1 a drift `s`; Enemy's constructor copies these.
 * The game polls Appear repeatedly, and each true result uses up one of createNum. countInc
 * provides the fixed rhythm that Appear relies on.
 */
package shooting;

public class EnemyGroup {
	int createType; // 戦闘機のタイプ(0:小,1:中,2:大)
	int createNum; // 出現する個数
	int appearPattern; // 0:Top
	int count; // 出現タイミング用カウント
	int interval = 10; // 出現カウント基準値
	int life; // 敵機の耐久力
	float x, y, vx, vy, s; // 位置と速度（調整で使用）
	int maxSpeed; // 最大速度     

	/** 
	 * 総攻撃数(createNum)と最大耐久力(life)と最大速度(maxSpeed)からEnemyGroupを生成
	 */
	EnemyGroup(int createNum, int life, int maxSpeed) {
		// とりあえずランダム
		createType = (int) (Math.random() * 3);
		this.createNum = createNum;
		this.life = life; // 耐久力
		this.maxSpeed = maxSpeed;
		x = (float) (Math.random() * Main.width);
		y = Main.height + 30;

		switch (this.createType) {
		// 種類によって、確立で別の位置に出現(仮)
		case 0:
			// r is 0 to 99, so r < 30 chooses pattern 1 for type 0 with a 30% chance; types 1 and
			// 2 use r < 70, a 70% chance.
			int r = (int) (Math.random() * 100);
			if (r < 30) {
				appearPattern = 1; // 0:PatternA, 1:Boss
				vx = (float) (Math.random() * maxSpeed * 2) - maxSpeed;
				vy = -maxSpeed;
			} else {
				appearPattern = 0; // 0:PatternA, 1:Boss
			}
			break;
		case 1:
			r = (int) (Math.random() * 100);
			if (r < 70) {
				appearPattern = 1; // 0:PatternA, 1:Boss
				vx = 0;
				// The downward speed ranges from maxSpeed to just under maxSpeed + 3, so these
				// enemies can fall faster than the cap.
				vy = -maxSpeed - (float) (Math.random() * 3);
				// This gives an integer drift from -2 to 1, which a type 1 Enemy adds to its
				// sine-wave vx.
				s = (int) (Math.random() * 4) - 2;
			} else {
				appearPattern = 0; // 0:PatternA, 1:Boss
			}
			break;
		case 2:
			r = (int) (Math.random() * 100);
			if (r < 70) {
				appearPattern = 1; // 0:PatternA, 1:Boss
				vx = 0;
				vy = -maxSpeed;
			} else {
				appearPattern = 0; // 0:PatternA, 1:Boss
			}
			break;
		default:
			break;
		}

		count = 0; // カウントの初期化
	}

	public int countInc() {

		// With interval 10, the results run 1 through 10 and the 11th call returns 0, so 0 comes
		// once every 11 calls.
		count++;
		if (count > interval)
			count = 0;

		return count;
	}

	/** 
	 * 敵機の出現判定
	 */
	public boolean Appear() {

		boolean appear = false;
		// 単位時間(1/1000)内の出現数を確率から算出
		if (Main.game == 1) {
			switch (this.appearPattern) {
			case 0: // スタイル0の処理
				// r is 0 to 999, and only 999 passes r > 998, so each call has a 1-in-1000 chance.
				int r = (int) (Math.random() * 1000);
				if (r > 998 && this.createNum > 0) { // 出現タイミングの確率
					appear = true;
					this.createNum -= 1;
					if (createNum < 0)
						createNum = 0;
				}
				break;
			case 1:
				break;
			default:
				return appear;
			}
			// Both patterns reach this point, so pattern 0 gets its random chance on top of the
			// every-11th-call appearance.
			int c = countInc();
			if (c == 0 && createNum > 0) {
				appear = true; // ボスの出現
				this.createNum -= 1;
				if (createNum < 0)
					createNum = 0;
			}
		}

		return appear;
	}

	public int getNum() {
		return createNum;
	}

	public int getLife() {
		return life;
	}

	public void decLife() {
		life--; // 耐久力の減少
	}

}
