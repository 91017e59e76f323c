/*
 * Holds the 6×10 grid of card types for a match-three board and runs its rules against the
 * MainLayer view: 0 is an empty cell, 9 the value counted by getBombNum and other values run from
 * 1 to layer.max. A player swap enters through rebuildArrays(int,int,int,int), which swaps, clears
 * runs with getMatched and, on success, schedules update(float) 0.25 s later. rebuildArrays(float)
 * lets cards fall and refills the top, and rebuild(float) repeats the clearing until nothing
 * matches. It then re-enables touch and either finishes the level or arms a hint found by isDead.
 * isUpdating is shared with win() so a win reached mid-cascade is handled when the cascade ends.
 */
package com.ralbetec.babybus.match.business;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.match.layer.MainLayer;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

public class MatchBo extends SYBo implements Const{
	
	/**
	 * Indexed [row][col] with rows 0..ROW-1 and columns 0..COL-1.
	 */
	public int[][] card_update;  //定义二维数组
	public int ROW=6,COL=10; //行、列
	/**
	 * Holds {row1, col1, row2, col2} from isDead; showTip(float) reads all four, so it must be set
	 * before the hint fires.
	 */
	public int[] tip;//提示可行性数组
	
	/**
	 * Calls showTip(float); showTip() schedules it on the layer with a 7 s interval.
	 */
	public TargetSelector tarTip=null;
	Random random=new Random();
	MainLayer layer;

	public MatchBo(MainLayer layer) {
		this.layer=layer;
		card_update = new int[ROW][COL];
		// layer is assigned first because getRandom reads layer.max and layer.hasBomb.
		tarTip=new TargetSelector(this,"showTip(float)", new Object[]{0f});
	}
	
	//初始化二维数组
	public void initArrays() {
		// Random fill can produce ready-made runs of three; buildArrays clears those afterwards.
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				card_update[i][j] = getRandom();
			}
		}
	}
	
	//创建二维数组时刷新出无法消去的卡片
	public void buildArrays(){
		// Input stays off here; rebuild(float) is where it is switched back on.
		layer.setTouchEnabled(false);
		layer.setEnabled(false);
		//初始化二维数组并消去初始数组
		initArrays();
		//如果存在可以消去的卡片则消去
		while(getMatched(false)) {
			//更新空卡片
			updateNoneCards();
		}
		//刷新视图
		layer.initView(card_update);
	}
	
	//消去和计分
	public boolean getMatched() {
		return getMatched(true);
	}
	
	/**
	 * Each row's first run is cleared, then each column's first run. With isScore, the layer's
	 * per-clear tally is reset first, each cleared cell is counted by its type and addStatics is
	 * called once at the end.
	 */
	public boolean getMatched(boolean isScore) {
		if(isScore) layer.scoreBo.diff2Zero();
		boolean isMatched=false;
		//横向消
		for (int i = 0; i < ROW; i++) {//遍历行
			int k = isMatchedX(card_update, i);
			if (k >= 0 ) {//如果存在可以消去的卡片
				int temp=card_update[i][k];
				// isMatchedX guarantees cells k, k+1 and k+2 are equal, so the run is at least 3
				// long.
				int next = 3;
				//判断向右可以延伸多长
				if(k+2<COL-1){
					for(int p=1;p<COL-k-2;p++){
						if(card_update[i][k+2+p]==temp){next++;}
						else {break;}
					}
				}
				// For each column of the run, isMatchedY finds that column's first vertical run,
				// which is cleared only if it holds the same type.
				for(int z = k;z<k+next;z++){
					//判断上下同行是否有同一种
					int y = isMatchedY(card_update, z);
					// A vertical run crossing this horizontal run is cleared too; the cell in row
					// i is skipped here because the count after this check counts it.
					if (y >= 0 && card_update[y][z]==temp) {//如果存在可以消去的卡片
						//判断可以延伸多长
						if(y!=i && isScore){layer.scoreBo.staticsTypeNum(temp,1);}
						card_update[y][z] = 0;
						
						if(y+1!=i && isScore){layer.scoreBo.staticsTypeNum(temp,1);}
						card_update[y+1][z] = 0;
						
						if(y+2!=i && isScore){layer.scoreBo.staticsTypeNum(temp,1);}
						card_update[y+2][z] = 0;
						
						// Extends the vertical run downward past y+2 the same way as the
						// horizontal extension.
						if(y+2<ROW-1){
							for(int p=1;p<ROW-y-2;p++){
								if(card_update[y+2+p][z] ==temp){
									if(y+2+p!=i && isScore){layer.scoreBo.staticsTypeNum(temp,1);}
									card_update[y+2+p][z] = 0;
								}
								else {break;}
							}
						}
					}
					if(isScore){layer.scoreBo.staticsTypeNum(temp,1);}
					card_update[i][z] = 0;
				}
				isMatched = true;
			}
		}
		//纵向消
		for (int j = 0; j < COL; j++) {
			int k = isMatchedY(card_update, j);
			if (k >= 0 ) {
				int temp=card_update[k][j];
				if(isScore){layer.scoreBo.staticsTypeNum(temp,1);}
				card_update[k][j] = 0;
				if(isScore){layer.scoreBo.staticsTypeNum(temp,1);}
				card_update[k + 1][j] = 0;
				if(isScore){layer.scoreBo.staticsTypeNum(temp,1);}
				card_update[k + 2][j] = 0;
				
				if(k+2<ROW-1){
					for(int p=1;p<ROW-k-2;p++){
						if(card_update[k+2+p][j] ==temp){
							if(isScore){layer.scoreBo.staticsTypeNum(temp,1);}
							card_update[k+2+p][j] = 0;
						}
						else {break;}
					}
				}
				isMatched = true;
			}
			
		}
		if(isScore){layer.scoreBo.addStatics();}
		return isMatched;
	}

	/**
	 * 获取任意行中连续的相同卡片(得到横排消去，返回最小列数，没有则返回-1)
	 */
	public int isMatchedX(int[][] c, int i) {
		int j;
		// Returns the leftmost start of the first run in the row, e.g. row 1,2,2,2,… gives 1.
		// Cells equal to 0 or 9 never start a run.
		for (j = 0; j < COL - 2; j++) {// 注意 只需比较宽度-2次，否则超出边界
			if (c[i][j] != 9 && c[i][j] != 0 &&c[i][j]==c[i][j+1] && c[i][j]==c[i][j+2]) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * 获取任意列中连续的相同卡片(得到纵向消去，返回最小行数，没有则返回-1)
	 */
	public int isMatchedY(int[][] c, int j) {
		int i;
		for (i = 0; i < ROW - 2; i++) {// 注意 只需比较高度-2次，否则超出边界
			if (c[i][j] != 9 && c[i][j] != 0 && c[i][j]==c[i+ 1][j]&& c[i][j]==c[i+ 2][j]) {
				return i;
			}
		}
		return -1;
	}

	//更新没有图片的卡片
	public void updateNoneCards(){
		// Refills empty cells where they are, without making cards fall.
		for (int i = 0; i < ROW; i++) {// 行
			for (int j = 0; j < COL; j++) {// 列
				if (card_update[i][j] == 0) {
					card_update[i][j]=getRandom();
				}
			}
		}
	}
	
	//判断可以消去卡片的情况下是否通关并在不能消除时刷新无法消除的卡片
	public void rebuild(float dt){
		// Cards that fell can form new runs, so a successful clear schedules another update and
		// the cascade continues.
		if(getMatched()){
			layer.stopTip();
			update();
		}else{
			layer.setTouchEnabled(true);
			layer.setEnabled(true);
			layer.setAllTouchEnabled(true);
			isUpdating=false;
			//通关
			if(layer.win){
				if(layer.mode==0){
					//MODE_1
					layer.win();
					// The result step runs after 3 s and the timer selector is stopped.
					layer.scheduleOnce(new TargetSelector(layer.scoreBo,"go2winMode1(float)",new Object[]{0f}), 3f);
					layer.unschedule(layer.timeBo.tarTime);
				}else if(layer.mode==1){
					//MODE_2
					layer.win();
					layer.scheduleOnce(new TargetSelector(layer.timeBo,"go2winMode2(float)",new Object[]{0f}), 3f);
					layer.unschedule(layer.timeBo.tarTime);
				}
			}else{
				// With no winning swap and no 9 on the board, every card view is removed and a
				// fresh board is built.
				tip=isDead();
				//如果没找到，则刷新整个卡片集合
				if(tip==null){
					for (int i = 0; i < ROW; i++) {// 行
						for (int j = 0; j < COL; j++) {// 列
							layer.removeCard(i, j);
						}
					}
					layer.cards=null;
					buildArrays();
					return;
				}
				// Arms the hint for the position just stored in tip.
				showTip();
			}
		}
	}
	
	//尝试交换两张卡片，不能消去时换回
	public void rebuildArrays(int row1,int col1,int row2,int col2){
		// Input is off while the swap plays out.
		layer.clearSelected();
		layer.setTouchEnabled(false);
		layer.setEnabled(false);
		layer.setAllTouchEnabled(false);
		// Tentative swap; if it makes no run, it is swapped back after showNoMatch.
		replace(row1,col1,row2,col2);
		//如果新排列集合可以消去
		if(getMatched()){
			layer.stopTip();
			layer.matchBo.unscheduleTarTip();
			layer.showReplace(row1,col1,row2,col2);
			update();
		}else{
			layer.showNoMatch(row1,col1,row2,col2);
			replace(row2,col2,row1,col1);
		}
	}
	
	//消除卡片后刷新
	public void rebuildArrays(float dt){
		//定义二位数组记录卡片偏移量
		int[][] diff = new int[ROW][COL];
		//交换卡片并记录偏移量
		for (int j = 0; j < COL; j++) {// 列
			for (int i = 0; i < ROW; i++) {// 行
				if (card_update[i][j] == 0) {
					// Shifts the column toward row 0 from the empty cell: rows k+1..ROW-1 move
					// down one index and row ROW-1 gets a new card. If row 1 is empty, rows 2..5
					// land in 1..4 with diff 1 and row 5 gets -1.
					for(int k=i;k<ROW-1;k++){
						card_update[k][j]=card_update[k+1][j];
						diff[k][j]+=1;
						// A 0 after adding 1 means the cell was already -1, so it stays marked as
						// new.
						if(diff[k][j] +k>=ROW||diff[k][j]==0){
							diff[k][j]=-1;
						}
					}
					card_update[ROW-1][j]=getRandom();
					diff[ROW-1][j]=-1;
					
					// The value shifted in may also be 0 (stacked empties), so the same row is
					// checked again. This ends because getRandom never returns 0.
					if (card_update[i][j] == 0) {	
						i--;
					}
				}
			}
		}
		
		for (int j = 0; j < COL; j++) {// 列
			// Every -1 becomes minus the count of new cards in its column; two new cards give -2
			// for both.
			int num_row_lock=0;//记录标记为-1的卡片数
			for (int i = 0; i < ROW; i++) {// 行
				if(diff[i][j]==-1){
					num_row_lock++;
				}
			}
			for (int i = 0; i < ROW; i++) {// 行
				//把“－1”修改为“－该列标记数”
				if(diff[i][j]==-1){
					diff[i][j]=-num_row_lock;
				}
			}
		}
		
		//更新视图
		layer.updateCards(diff,card_update);
	}
	
	//交换卡片
	public void replace(int row1,int col1,int row2,int col2){
		// Swaps two cells without checking that they are adjacent or in range.
		int temp=card_update[row1][col1];
		card_update[row1][col1]=card_update[row2][col2];
		card_update[row2][col2]=temp;
	}

	/**
	 * 获取一个随机数
	 */
	public int getRandom() {
		// With bombs enabled and fewer than 3 on the board, a card is 9 with a 1-in-30 chance;
		// otherwise it is uniform in 1..layer.max.
		int num=getBombNum();
		if(layer.hasBomb){
			if(num<3){
				if(random.nextInt(30)==1){
					return 9;
				}
				return random.nextInt(layer.max)+1;
			}
		}
		return random.nextInt(layer.max)+1;
	}


	//统计地图中bomb的个数
	public int getBombNum(){
		int num=0;
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++){
				if(card_update[i][j]==9){
					num++;
				}
			}
		}
		return num;
	}
	
	/**
	 * Prints a grid to standard output, one row per line.
	 */
	public void print(int[][] diff){
		System.out.println("------diff--------");
		for(int i=0;i<ROW;i++){
			for(int j=0;j<COL;j++){
				System.out.print(diff[i][j]+" ");
			}
			System.out.print("\n");
		}
	}
	
	//判断是否有解？返回能消除的交换坐标
	public int[] isDead(){
		// Trial swaps run on a copy so card_update is left unchanged.
		int[][] c = new int[ROW][COL];
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				c[i][j] = card_update[i][j];
			}
		}
		int temp=0;
		//横向尝试
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL-1; j++) {
				// Skips pairs with no card view or a locked card; layer.cards must be non-null
				// here.
				if(layer.cards[i][j]==null || 
				   layer.cards[i][j+1]==null || 
				   layer.cards[i][j].locked || 
				   layer.cards[i][j+1].locked){
					continue;
				}
				if(c[i][j]==9 || c[i][j+1]==9){
					continue;
				}
				temp=c[i][j];
				// Swaps, tests the whole board, and swaps back on failure so later trials start
				// from the real layout.
				c[i][j]=c[i][j+1];
				c[i][j+1]=temp;
				if(isMatched(c)){
					return new int[]{i,j,i,j+1};
				}else{
					temp=c[i][j];
					c[i][j]=c[i][j+1];
					c[i][j+1]=temp;
					continue;
				}
			}
		}
		
		//纵向尝试
		for (int j = 0; j < COL; j++) {
			for (int i = 0; i < ROW-1; i++) {
				if(layer.cards[i][j]==null || 
				   layer.cards[i+1][j]==null || 
				   layer.cards[i][j].locked || 
				   layer.cards[i+1][j].locked){
					continue;
				}
				if(c[i][j]==9 || c[i+1][j]==9){
					continue;
				}
				temp=c[i][j];
				c[i][j]=c[i+1][j];
				c[i+1][j]=temp;
				if(isMatched(c)){
					return new int[]{i,j,i+1,j};	
				}else{
					temp=c[i][j];
					c[i][j]=c[i+1][j];
					c[i+1][j]=temp;
					continue;
				}
			}
		}
		
		//存在炸弹时返回炸弹坐标
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < COL; j++) {
				if(c[i][j]==9){
					return new int[]{i,j,i,j};	
				}
			}
		}

		return null;
	}
	public boolean isMatched(int[][] c){
		//横向寻找连续三个
		int k;//记录找到的位置
		for(int i = 0;i<ROW;i++){
			k=isMatchedX(c, i);
			if(k>=0) {
				return true;
			}
		}
		//纵向寻找连续三个
		for(int j = 0;j<COL;j++){
			k=isMatchedY(c, j);
			if(k>=0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The bomb itself is counted once as type 9. Mode 0 clears its full row and column; mode 1
	 * clears the 3×3 block around it.
	 */
	public void bomb(int r,int c,int mode){
		layer.setTouchEnabled(false);
		layer.setEnabled(false);
		layer.setAllTouchEnabled(false);
		layer.clearSelected();
		layer.scoreBo.diff2Zero();
		layer.stopTip();
		this.unscheduleTarTip();
		layer.scoreBo.staticsTypeNum(9,1);
		if(mode==0){
			// The bomb cell is set to 0 first, so sweeping its row and column does not find a 9
			// there and call bomb on it again.
			card_update[r][c]=0;
			for(int i=0;i<ROW;i++){
				bombing(i,c,mode);
			}
			for(int i=0;i<COL;i++){
				bombing(r,i,mode);
			}
		}else if(mode==1){
			card_update[r][c]=0;
			//上下
			bombing(r+1,c,mode);
			bombing(r-1,c,mode);
			//左右
			bombing(r,c+1,mode);
			bombing(r,c-1,mode);
			//四角
			bombing(r+1,c+1,mode);
			bombing(r+1,c-1,mode);
			bombing(r-1,c+1,mode);
			bombing(r-1,c-1,mode);
		}
		layer.scoreBo.addStatics();

	}

	//爆炸中
	public void bombing(int rr,int cc,int mode){
		// Out-of-range cells are ignored, so blasts at the edge need no special case. A 9 in range
		// sets off its own blast in the same mode.
		if(rr<ROW && rr>=0){
			if(cc<COL && cc>=0){
				if(card_update[rr][cc]!=9){
					layer.scoreBo.staticsTypeNum(card_update[rr][cc],1);
					card_update[rr][cc]=0;
				}else{
					bomb(rr,cc,mode);
				}
			}
		}
	}
	
	public void showTip(){
		// Removes any pending hint first so only one is scheduled.
		unscheduleTarTip();
		layer.schedule(tarTip, 7f);
	}
	
	public void showTip(float dt){
		layer.stopTip();
		layer.showTip(tip[0], tip[1], tip[2], tip[3]);
		// Unscheduling after showing makes the 7 s hint fire once.
		unscheduleTarTip();
	}
	public void unscheduleTarTip(){
		layer.unschedule(tarTip);
	}
	
	//消除卡片后的更新
	public  boolean isUpdating=false;
	
	public void update(float dt) {
		layer.showRemoved(card_update);
    }
	
	public void update() {
		isUpdating=true;
		layer.scheduleOnce(new TargetSelector(this,"update(float)",new Object[]{0f}), 0.25f);
    }
	
	//取得胜利条件通知
	public void win(){
		// layer.win is set only the first time the target is reached. If no cascade is running,
		// rebuild runs at once; otherwise the cascade's last rebuild sees the flag.
		if(layer.scoreBo.curScore>=layer.scoreBo.targetScore){
			if(!layer.win){
				layer.win=true;
				if(!layer.matchBo.isUpdating){
					layer.matchBo.rebuild(0f);
				}
			}
		}
	}
	
}
