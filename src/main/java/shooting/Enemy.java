package shooting;

public class Enemy {

	// 戦闘機の位置と向き
	public float x; // 位置
	public float y; // 位置
	public float vx; // ベクトル
	public float vy; // ベクトル
	public float direction; // 向き
	public float maxSpeed; // 最大速度
	public float size; // あたり判定の半径

	// 戦闘機の回転の変数
	public float roll; // ロール角
	public float yaw; // ヨー角
	public float pitch; // ピッチ角
	public float rollSpeed; // ロール角の変化量
	public float yawSpeed; // ヨー角の変化量
	public float pitchSpeed; // ピッチ角の変化量

	// 戦闘機の追加変数
	public int score; // 得点
	public float r; // 正弦波
	public float s; // 類似追尾
	public float t; // 直線加速
	public int typeNum; // 種類数
	public int type; // 戦闘機のタイプ
	public int state; // 戦闘機の状態 1=存在 2=撃破 3=ぶつかった 4=消去
	public int appearPattern; // 出現パターン 0=Top 1=Boss
	public int appearCount; // オフスクリーン回数カウント
	public int appearLimit = 5; // オフスクリーン回数制限

	// 戦闘機のコンストラクタ (Randomな戦闘機を生成)
	public Enemy(EnemyGroup enemyGroup) {

		// 戦闘機の種類と変数
		type = enemyGroup.createType; // 戦闘機のタイプ
		appearPattern = enemyGroup.appearPattern; // 出現パターン
		state = 1; // 戦闘機の状態(生存)
		maxSpeed = enemyGroup.maxSpeed; //最高速度
		appearCount = 0; // オフスクリーン回数カウントの初期化

		switch (type) {
		case 0: // 戦闘機 - 小草(Tech4-Repeato)
			switch (appearPattern) { // 出現位置と速度
			case 0: // Top
				// Top spawn starts 30 above the screen height with vx in [-maxSpeed, maxSpeed) and
				// vy in (-1.5·maxSpeed, -0.5·maxSpeed]. For example, maxSpeed 4 gives vy between
				// -6 and -2, so the enemy moves toward decreasing y.
				x = (float) (Math.random() * Main.width);
				y = Main.height + 30;
				vx = (float) (Math.random() * maxSpeed * 2) - maxSpeed;
				vy = -maxSpeed / 2 + (float) (-maxSpeed * Math.random());
				break;
			case 1: // Boss
				// Boss pattern copies the group's shared start position and velocity, so every
				// enemy of the group starts from the same point.
				x = enemyGroup.x;
				y = enemyGroup.y;
				vx = enemyGroup.vx;
				vy = enemyGroup.vy;
				break;
			}
			roll = (float) (Math.random() * 360); // ロール角
			yaw = 0; // ヨー角
			rollSpeed = 3; // Tech4-Repeato回転角
			yawSpeed = 0; // ヨー角の変化量
			size = 20; // あたり判定の半径
			score = 10; // 得点
			break;
		case 1: // 戦闘機 - 中草(Tech4-Cot)
			switch (appearPattern) { // 出現位置と速度
			case 0: // Top
				x = (float) (Math.random() * Main.width);
				y = Main.height + 30;
				vx = (float) (Math.random() * maxSpeed * 2) - maxSpeed;
				vy = -maxSpeed / 2 + (float) (-maxSpeed * Math.random());
				break;
			case 1: // Boss
				x = enemyGroup.x;
				y = enemyGroup.y;
				vx = enemyGroup.vx;
				vy = enemyGroup.vy;
				s = enemyGroup.s;
				break;
			}
			roll = (float) (Math.random() * 360); // ロール角
			yaw = 0; // ヨー角
			rollSpeed = 3; // Tech4-Cot回転角
			yawSpeed = 0; // ヨー角の変化量
			size = 20; // あたり判定の半径
			score = 20; // 得点
			break;
		case 2: // 戦闘機 - 大草(Tech4-Matu)
			switch (appearPattern) { // 出現位置と速度
			case 0: // Top
				x = (float) (Math.random() * Main.width);
				y = Main.height + 30;
				vx = 0;
				vy = -maxSpeed / 2 + (float) (-maxSpeed * Math.random());
				// s is the x offset to the player at spawn time. update() adds s/7000 to vx each
				// frame, steering the enemy toward where the player was.
				s = Main.x - x; // α
				break;
			case 1: // Boss
				x = enemyGroup.x;
				y = enemyGroup.y;
				vx = 0;
				vy = -maxSpeed;
				s = Main.x - x; // α
				break;
			}
			roll = (float) (Math.random() * 360); // ロール角
			yaw = 0; // ヨー角
			rollSpeed = 3; // Tech4-Matu回転角
			yawSpeed = 0; // ヨー角の変化量
			size = 20; // あたり判定の半径
			score = 20; // 得点
			break;
		default:
			break;
		}
	}

	// 戦闘機の状態変化と移動
	public int update() {

		// 自機との距離が一定値を下回った場合
		float d1 = Distance(x, y, Main.x, Main.y);
		// An aileronRoll of +3 or -3 skips the collision, which makes the player invulnerable
		// during it.
		if (d1 < size + Main.rocketSize) { // 当たった状態
			if (Math.abs(Main.aileronRoll) != 3) // 無敵状態テスト
				state = 3; // やられた
		}

		// 弾との距離が一定値を下回った場合
		for (int i = 0; i < Main.bulletNum; i++) {
			if (Main.bullet[i].bulletState) {
				float d = Distance(x, y, Main.bullet[i].bulletX, Main.bullet[i].bulletY);
				if (d < size + Main.bulletSize) { // 当たった状態
					state = 2; // 撃破された
					Main.bullet[i].bulletState = false;
				}
			}
		}

		// フラグ(画面外で=true)
		boolean flag = false;

		switch (this.type) {
		case 0: // 戦闘機 - 小草(Tech4-Repeato)タイプ
			// x方向の種移動
			this.x = this.x + this.vx * Main.move;
			if (this.x > Main.width) { // 画面外に出た場合
				this.x = 0;
				flag = true;
			}
			if (this.x < 0 - this.size) { // 画面外に出た場合
				this.x = Main.width;
				flag = true;
			}

			// y方向の種移動
			this.y = this.y + (this.vy) * Main.move;
			// The enemy must fall to -size-100 (-120 for size 20) before it wraps back to the top.
			// Each wrap counts toward appearLimit.
			if (this.y < ((0 - this.size) - 100)) { // 画面外に出た場合
				this.y = Main.height + this.size;
				appearCount++;
				flag = true;
			}

			// ロール角の変化
			this.roll += this.rollSpeed; // Tech4-Repeato回転
			if (this.roll > 360) { // 0〜360度の範囲に補正
				this.roll -= 360;
			}

			// 機体の向きの調整
			this.direction = DegAtan(this.vx, this.vy) + 90;
			if (this.direction > 360)
				this.direction -= 360;
			break;

		case 1: // 戦闘機 - 中草(Tech4-Cot)タイプ
			// 正弦波による増減vx
			this.r += 1.0f; // パラメタの調整
			// Keeps r bounded so it never loses float precision over a long run.
			if (this.r > 3600 * 3) // パラメタの補正
				this.r -= 3600 * 3;
			// vx swings ±5 around the drift s with a period of 60π frames (about 188), then is
			// clamped to ±maxSpeed.
			this.vx = (float) (Math.sin(this.r / 30) * (5)) + this.s; // (α)の値
			if (this.vx > this.maxSpeed) { // 境界越え補正
				this.vx = this.maxSpeed;
			}
			if (this.vx < -this.maxSpeed) { // 境界越え補正 
				this.vx = -this.maxSpeed;
			}

			// x方向の成分移動
			this.x = this.x + this.vx * Main.move;
			if (this.x > Main.width) { // 画面外に出た場合
				this.x = 0;
				flag = true;
			}
			if (this.x < 0 - this.size) { // 画面外に出た場合 
				this.x = Main.width;
				flag = true;
			}

			// y方向の成分移動
			this.y = this.y + (this.vy) * Main.move;
			if (this.y < ((0 - this.size) - 100)) { // 画面外に出た場合
				this.y = Main.height + this.size;
				appearCount++;
				flag = true;
			}

			// ロール角の変化
			this.roll += this.rollSpeed; // Tech4-Cot回転
			if (this.roll > 360) { // 0〜360度の範囲に補正
				this.roll -= 360;
			}
			break;

		case 2: // 戦闘機 - 大草(Tech4-Matu)タイプ
			// x方向の成分移動と自機方向への加速
			// x advances with the previous frame's vx before the acceleration is applied.
			this.x = this.x + this.vx * Main.move;
			this.vx = this.vx + this.s / 7000;
			if (this.vx < -this.maxSpeed) { // 境界越え補正
				this.vx = -this.maxSpeed;
			}
			if (this.vx > this.maxSpeed) { // 境界越え補正
				this.vx = this.maxSpeed;
			}
			if (this.x > Main.width) { // 画面外に出た場合
				this.x = 0;
				flag = true;
			}
			if (this.x < 0 - this.size) {
				this.x = Main.width;
				flag = true;
			}

			// y方向の種移動
			this.y = this.y + (this.vy) * Main.move;
			if (this.y < ((0 - this.size) - 100)) { // 画面外に出た場合
				if (this.appearPattern == 1)
					this.x = (this.x + Main.width / 2) % Main.width; // 画面の反対側へずらす
				this.y = Main.height + this.size;
				this.vx = 0;
				// On re-entry, the steering offset is recomputed from the player's current x and
				// truncated to an integer.
				this.s = (int) (Main.x - this.x); // 自機のX座標位置 - 敵のX座標位置
				appearCount++;
				flag = true;
			}

			// ロール角の変化
			this.roll += this.rollSpeed; // Tech4-Matu回転
			if (this.roll > 360) { // 0〜360度の範囲に補正
				this.roll -= 360;
			}

			// 機体の向きの調整
			this.direction = DegAtan(this.vx, this.vy) + 90;
			if (this.direction > 360)
				this.direction -= 360;
			break;
		}

		// game==2では画面外に出た敵を消去
		if (Main.game == 2) {
			if (flag) {
				this.state = 4; // 敵を消去
			}
		}

		// 画面外回数の確認
		if (appearCount > appearLimit)
			this.state = 4; // 敵を消去

		// The return value is 1 while alive, 2 when shot, 3 when it hit the player and 4 when it
		// is to be removed. Later checks overwrite earlier ones in that order.
		return this.state; // 戦闘機の状態
	}

	// 2点間の距離を返す
	public float Distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
	}

	// 射出角度算出
	public static float DegAtan(float vx, float vy) {
		float angle = 0.0f;
		if (vx == 0) {
			if (vy > 0)
				angle = 90.0f;
			else
				angle = 270.0f;
			if (vy == 0) {
				if (vx > 0)
					angle = 0.0f;
				else
					angle = 180.0f;
			}
		} else {
			// atan only covers -90 to 90. The vx<0 and fourth-quadrant corrections place the angle
			// in the right quadrant.
			angle = (float) (Math.atan(vy / vx) * 180 / Math.PI);
			if (vx < 0)
				angle += 180;
			if (vx > 0 && vy < 0)
				angle += 360;
		}
		if (vx == 0 && vy == 0)
			angle = -1.f;

		return angle;
	}

}
