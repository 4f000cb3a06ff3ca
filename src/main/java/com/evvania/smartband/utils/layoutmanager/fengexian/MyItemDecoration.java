/*
 * Supplies RecyclerView spacing decorations. Each method returns a new Y_DividerItemDecoration
 * whose getDivider builds a fresh Y_Divider for the given adapter position, so changing it never
 * affects other items. Constructor widths are in the order left, right, top, bottom. The list
 * variants clear or set the first item's top, and the grid variants choose side widths by the
 * position's column.
 */
package com.evvania.smartband.utils.layoutmanager.fengexian;

import android.content.Context;
import android.graphics.Color;

public class MyItemDecoration {

	/**
	 * Each item gets a top gap of 5, except position 0, whose top is cleared. The result is gaps
	 * of 5 between items and nothing above the first row.
	 */
	public static Y_DividerItemDecoration getItemDecoration5(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				Y_Divider divider = new Y_Divider(Color.TRANSPARENT, 0, 0, 5, 0);

				if (itemPosition == 0) {
					divider.setTopWidth(0);
				}
				return divider;
			}
		};
	}


	/**
	 * Every item gets 10 below it, and position 0 also gets 10 above it, so the list has even
	 * spacing of 10 at both ends.
	 */
	public static Y_DividerItemDecoration getItemDecoration10_1(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				Y_Divider divider = new Y_Divider(Color.TRANSPARENT, 0, 0, 0, 10);
				if (itemPosition == 0) {
					divider.setTopWidth(10);
				}
				return divider;
			}
		};
	}

	/**
	 * Same as getItemDecoration10_1, with 10 added on the left and right sides.
	 */
	public static Y_DividerItemDecoration getItemDecoration10(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				Y_Divider divider = new Y_Divider(Color.TRANSPARENT, 10, 10, 0, 10);
				if (itemPosition == 0) {
					divider.setTopWidth(10);
				}
				return divider;
			}
		};
	}


	/**
	 * Draws a 1-wide 0xFFE8E8E8 line above every item except the first, so lines appear only
	 * between rows.
	 */
	public static Y_DividerItemDecoration getItemDecoration1(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				Y_Divider divider = new Y_Divider(0xFFE8E8E8, 0, 0, 1, 0);
				if (itemPosition == 0) {
					divider.setTopWidth(0);
				}
				return divider;
			}
		};
	}

	/**
	 * Unlike getItemDecoration1, the first item also gets its top line.
	 */
	public static Y_DividerItemDecoration getItemDecoration1_1(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				Y_Divider divider = new Y_Divider(0xFFE8E8E8, 0, 0, 1, 0);
				return divider;
			}
		};
	}
	//grid item decoration
	public static Y_DividerItemDecoration getGridItemDecoration10_2(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				// Positions 0 and 1 form the first row of two columns and get 10 on top. Every
				// item gets 10 below.
				Y_Divider divider = new Y_Divider(Color.TRANSPARENT, 0, 0, 0, 10);
				//grid - 上面
				if (itemPosition == 0 || itemPosition == 1) {
					divider.setTopWidth(10);
				}

				//grid - 左右
				switch (itemPosition % 2) {
					// Even positions are the left column, with 10 at the outer edge and 5 inward,
					// so the columns meet with a gap of 5+5=10. For example, position 3 is odd and
					// gets left 5, right 10.
					case 0:
						divider.setRightWidth(5);
						divider.setLeftWidth(10);
						break;
					case 1:
						divider.setLeftWidth(5);
						divider.setRightWidth(10);
						break;
				}
				return divider;
			}
		};
	}

	public static Y_DividerItemDecoration getGridItemDecoration10_3(Context context) {
		return new Y_DividerItemDecoration(context) {
			@Override
			public Y_Divider getDivider(int itemPosition) {
				Y_Divider divider = new Y_Divider(Color.TRANSPARENT, 0, 0, 0, 0);
				//grid - 上面（第一行除外）
				if (itemPosition != 0 && itemPosition != 1 && itemPosition != 2) {
					divider.setTopWidth(10);
				}

				//grid - 左右
				switch (itemPosition % 3) {
					// Outer edges get 20, and each gap between columns is 10+15=25. For example,
					// position 4 gives 4%3=1, the middle column, with 15 on each side.
					case 0:
						//separable by grid - 左

						divider.setRightWidth(10);
						divider.setLeftWidth(20);
						break;

					case 1:
						//separable by grid - 水平中间
						divider.setLeftWidth(15);
						divider.setRightWidth(15);
						break;

					case 2:
						//separable by grid - 右
						divider.setLeftWidth(10);
						divider.setRightWidth(20);
						break;
				}
				return divider;
			}
		};
	}

}
