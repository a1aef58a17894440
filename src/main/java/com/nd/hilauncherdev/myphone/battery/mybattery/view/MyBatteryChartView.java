/*
 * Draws battery percentage over time as a filled line chart. setDate turns string samples into
 * ints, fills each "0" entry in from its neighbours and records it in zeroPoints. Each onDraw runs
 * drawChart, which recomputes the layout from the view size and draws the grey panel, the
 * percentage lines, the vertical grid, the line segments, the shaded area under them, the x labels
 * and the marker dots. setDate must be called before the first draw, because drawChart reads
 * values and zeroPoints without checks.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.HashMap;

/**
 * 我的电池折线图
 * 
 */
public class MyBatteryChartView extends View {
	private Paint gridPaint; // 网格画笔
	private Paint axisPaint; // 坐标画笔
	private Paint pointPaint; // 点画笔
	private Paint pointHaloPaint; // 点外层光晕画笔
	private Paint labelPaint; // 描述文字画笔
	private Paint valuePaint; // 标注文字画笔
	private Paint linePaint; // 线画笔
	private Paint dashPaint; // 充值虚线画笔
	/**
	 * Number of horizontal percentage lines; 6 gives lines at 100, 80, 60, 40, 20 and 0 percent.
	 */
	private int yLabelCount = 6; // y轴分段数量
	/**
	 * Number of vertical grid positions; 49 positions leave 48 equal gaps, and data index i is
	 * drawn at position i.
	 */
	private int xPointCount = 49; // x轴分段数量
	/**
	 * Dots go on positions 6, 12, and so on up to 48, plus on the last data point.
	 */
	private int pointStep = 6; // 关键点显示步数
	/**
	 * With 49 positions, the multiples of 12 (0, 12, 24, 36, 48) use exactly the five xLabels, so
	 * xLabels needs one entry per multiple of labelStep below xPointCount.
	 */
	private int labelStep = 12; // 标注文字步数
	private int percentScale = 1;// 百分比刻度1:1%?还是1:5%
	private float chartHeight; // 高度
	private float chartWidth; // 宽度
	private float yStep; // y轴步进值
	private float xStep; // x轴步进值
	private int[] values; // 具体取值
	/**
	 * Keys are input indexes whose raw string was "0"; the segment that starts at such an index is
	 * drawn dashed.
	 */
	private HashMap zeroPoints; // 值为零的点
	public String[] xLabels = { "0.00", "6.00", "12.00", "18.00", "24.00" };
	private Context context;

	// 四边偏移
	private float paddingLeft = 70;
	private float paddingRight = 30;
	private float paddingBottom = 60;
	private float paddingTop = 40;

	public MyBatteryChartView(Context context) {
		super(context);
		initPaints(context);
	}

	public MyBatteryChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public MyBatteryChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	/**
	 * 初始化各种画笔
	 */
	private void initPaints(Context context) {
		this.context = context;

		this.setBackgroundColor(Color.WHITE); // 背景为白色

		// 网格画笔
		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(Color.WHITE);
		gridPaint.setStrokeWidth(ScreenUtil.dpToPx(this.context, 0.3f));
		gridPaint.setAntiAlias(true);

		// 坐标画笔
		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setColor(Color.WHITE);
		axisPaint.setStrokeWidth(ScreenUtil.dpToPx(this.context, 2));
		axisPaint.setAntiAlias(true);

		// 点画笔
		pointPaint = new Paint();
		pointPaint.setColor(Color.parseColor("#33B5E5"));
		pointPaint.setStrokeWidth(ScreenUtil.dpToPx(this.context, 15));
		pointPaint.setAntiAlias(true);

		// 点外层光晕画笔
		pointHaloPaint = new Paint();
		pointHaloPaint.setColor(Color.WHITE);
		pointHaloPaint.setStrokeWidth(ScreenUtil.dpToPx(this.context, 20));
		pointHaloPaint.setAntiAlias(true);

		// 描述文字画笔
		labelPaint = new Paint();
		labelPaint.setColor(Color.parseColor("#333333"));
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setAntiAlias(true);

		// 标注文字画笔
		valuePaint = new Paint();
		valuePaint.setColor(Color.parseColor("#4ec31b"));
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setAntiAlias(true);

		// 线画笔
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#33B5E5"));
		linePaint.setStrokeWidth(ScreenUtil.dpToPx(this.context, 2));
		linePaint.setAntiAlias(true);
		
		// 充值虚线画笔
		dashPaint = new Paint();
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setStrokeWidth(ScreenUtil.dpToPx(this.context, 2));
		dashPaint.setColor(Color.parseColor("#33B5E5"));
		// Alternating 3 dp dashes and 3 dp gaps, starting one pixel into the pattern.
		PathEffect pathEffect = new DashPathEffect(new float[]{
				ScreenUtil.dpToPx(this.context, 3), 
				ScreenUtil.dpToPx(this.context, 3),
				ScreenUtil.dpToPx(this.context, 3), 
				ScreenUtil.dpToPx(this.context, 3)}, 1);
		dashPaint.setPathEffect(pathEffect);
		dashPaint.setAntiAlias(true);
	}
	

	public void setTextSize(int size) {
		labelPaint.setTextSize(size);
	}

	/**
	 * A "0" entry counts as missing and is filled in; every other entry must parse as an int or
	 * parseInt throws, and at least one entry is needed because drawChart reads values[0].
	 */
	public void setDate(String[] values) {
		this.values = new int[values.length]; // 数据值
		zeroPoints = new HashMap(); // 重新记录零值的位置
		for (int i = 0; i < values.length; i++) {
			if ("0".equals(values[i])) { // 如果没有电量数值
				zeroPoints.put(i, i);
				// A missing first entry becomes 0% because there is no earlier point to copy.
				if (i == 0) { // 如果是第一个数据默认为0%
					this.values[i] = 0;
				} else if (values.length - 1 == i) { // 如果是最后一个，用前一个点的值
					this.values[i] = this.values[i - 1];
					break;
				} else { // 除去前两项，后面的情况都要根据后续点计算当前默认电量值
					// Looks ahead for the next entry that is not "0", stopping at the last index
					// at the latest.
					int j = i + 1;
					while(j < values.length - 1){ // 只要没有取到值就一直向下读取
						if(!"0".equals(values[j]))
							break; 
						j++;
					}
					int batteryLevel;
					if(j == values.length - 1 && "0".equals(values[j])){ // 如果到最后的点仍然取不到值
						batteryLevel = this.values[i - 1];	// batteryLevel设置为i点前一个点的电量
					} else {								 // 否则(找到一个点拿到值)拿j点的电量
						batteryLevel = Integer.parseInt(values[j]);								
					}
					// Steps linearly from the previous value toward batteryLevel across j-(i-1)
					// gaps, using integer division: for 50,0,0,20, index 1 gets 50+(20-50)/3 = 40
					// and index 2 gets 40+(20-40)/2 = 30. When no later value exists, batteryLevel
					// equals the previous value, so the gap stays flat.
					this.values[i] = this.values[i - 1] + (batteryLevel - this.values[i - 1]) / (j - (i - 1));
				}

			} else { // 有数据直接设置数值
				this.values[i] = Integer.parseInt(values[i]);
			}
		}
		invalidate();
	}

	/**
	 * 计算宽高等必要的变量
	 */
	private void computeLayout() {
		// Recomputed on every draw from the current size: a height of 400 gives chartHeight 300
		// and, with six lines, yStep 60; a width of 550 gives chartWidth 450 and xStep 450/48 =
		// 9.375.
		chartHeight = getHeight() - paddingBottom - paddingTop;
		yStep = chartHeight / (yLabelCount - 1);
		chartWidth = getWidth() - paddingLeft - paddingRight;
		xStep = chartWidth / (xPointCount - 1);
	}

	/**
	 * Sets the count of percentage lines to maxX_value/per + 1, so 100 and 20 give 6 lines.
	 */
	public void setMaxX(int maxX_value, int per) {
		yLabelCount = maxX_value / per + 1;
		chartWidth = maxX_value;
	}

	/**
	 * Sets the count of vertical grid positions to maxY_value/per + 1, so 48 and 1 give 49.
	 */
	public void setMaxY(int maxY_value, int per) {
		xPointCount = maxY_value / per + 1;
		chartHeight = maxY_value;
	}

	public void setXCount(int maxX_value, int count) {
		yLabelCount = count;
		chartWidth = maxX_value;
	}

	public void setYCount(int maxY_value, int count) {
		xPointCount = count;
		chartHeight = maxY_value;
	}

	/**
	 * 网格、坐标、线、点等图形绘制
	 */
	private void drawChart(Canvas canvas) {
		computeLayout();
		// 背景绘制(含坐标)
		ShapeDrawable backgroundDrawable;
		Path backgroundPath = new Path();
		backgroundPath.moveTo(paddingLeft, paddingTop + chartHeight);
		backgroundPath.lineTo(paddingLeft, paddingTop);
		backgroundPath.lineTo(paddingLeft + chartWidth, paddingTop);
		backgroundPath.lineTo(paddingLeft + chartWidth, paddingTop + chartHeight);
		backgroundPath.lineTo(paddingLeft + chartWidth, paddingTop + chartHeight);
		backgroundPath.close();
		// The PathShape's standard size matches the bounds set below, so path coordinates map
		// one-to-one to pixels.
		backgroundDrawable = new ShapeDrawable(new PathShape(backgroundPath, paddingLeft * 2 + chartWidth, paddingTop + paddingBottom + chartHeight));
		backgroundDrawable.getPaint().setColor(Color.parseColor("#C8C8C8"));
		backgroundDrawable.setBounds(0, 0, (int) (paddingLeft * 2 + chartWidth), (int) (paddingTop + paddingBottom + chartHeight));
		backgroundDrawable.draw(canvas);

		// 画坐标标签
		canvas.drawText(context.getString(2131296913), paddingLeft - 20, paddingTop / 2, labelPaint);

		// 画y轴(百分比)
		for (int i = 0; i < yLabelCount; i++) {
			float lineY = paddingTop + i * yStep;
			canvas.drawLine(paddingLeft, lineY, paddingLeft + chartWidth, lineY, axisPaint);// 横坐标
			int perY = (yLabelCount - 1 - i) * (100 * percentScale) / (yLabelCount - 1);
			String percentString = perY+"%";
			canvas.drawText(percentString, paddingLeft - 20, lineY, labelPaint);
		}
		
		// 画折线
		Path path = new Path();
		path.moveTo(paddingLeft, paddingTop + chartHeight);
		// The area path starts on the baseline and rises to the first value, so the filled shape
		// is closed underneath the curve.
		path.lineTo(paddingLeft, paddingTop + (1 - values[0] / 100.0f) * chartHeight);
		
		// 遍历得到折线点和折线
		int show_num = 0;
		for (int i = 0; i < xPointCount; i++) {
			// 画x轴
			float lineX = paddingLeft + i * xStep;
			canvas.drawLine(lineX, paddingTop, lineX, paddingTop + chartHeight, gridPaint);
			
			valuePaint.setTextAlign(Paint.Align.CENTER);
			if (i > 0 && i < values.length) {
				// A value v is plotted (1 - v/100) of chartHeight below the top, so 100% lies on
				// the top line and 0% on the baseline.
				path.lineTo(lineX, paddingTop + (1 - values[i] / 100.0f) * chartHeight);
				// 画实线或虚线
				if(zeroPoints.get(i - 1) == null){ // 如果不是零的话画实线
					canvas.drawLine(paddingLeft + (i - 1) * xStep, paddingTop + (1 - values[i - 1] / 100.0f) * chartHeight, lineX, paddingTop
							+ (1 - values[i]/ 100.0f) * chartHeight , linePaint); 
				}else{ // 如果是零，画虚线
					canvas.drawLine(paddingLeft + (i - 1) * xStep, paddingTop + (1 - values[i - 1] / 100.0f) * chartHeight, lineX, paddingTop
							+ (1 - values[i]/ 100.0f) * chartHeight , dashPaint); 
				}
			}
			// 画x标签
			if (i % labelStep == 0) {
				// Label positions also get a thick axis line over the thin grid line.
				canvas.drawText(xLabels[show_num], lineX, paddingTop + chartHeight + paddingBottom * (float)0.5, valuePaint);
				canvas.drawLine(lineX, paddingTop, lineX, paddingTop + chartHeight, axisPaint);
				show_num++;
			}
			
			// 在最后补上一个点
			if(i == values.length - 1){
				// After the last data point, the path drops to the baseline and runs back to the
				// left edge, closing the area under the curve.
				path.lineTo(lineX, paddingTop + chartHeight);
				path.lineTo(paddingLeft, paddingTop + chartHeight);
			}
			
		}
		path.close();
		
		// 填充颜色
		ShapeDrawable lineDrawable;
		lineDrawable = new ShapeDrawable(new PathShape(path, paddingLeft * 2 + chartWidth, paddingTop + paddingBottom + chartHeight));
		// The fill colour carries an alpha component, so the grid shows through the shaded area.
		lineDrawable.getPaint().setColor(Color.parseColor("#6033B5E5"));
		lineDrawable.setBounds(0, 0, (int) (paddingLeft * 2 + chartWidth), (int) (paddingTop + paddingBottom + chartHeight));
		lineDrawable.draw(canvas);
		
		
		
		// 画关键点
		for (int i = 0; i < xPointCount; i++) {
			float lineX = paddingLeft + i * xStep;
			if ((i > 1 && i < values.length && i % pointStep == 0) || (i == values.length -1)) {
				// 画点的光晕
				canvas.drawCircle(lineX, paddingTop + (1 - values[i] / 100.0f) * chartHeight, ScreenUtil.dpToPx(this.context, 5), pointHaloPaint);
				// 画点
				canvas.drawCircle(lineX, paddingTop + (1 - values[i] / 100.0f) * chartHeight, ScreenUtil.dpToPx(this.context, 3), pointPaint);
			}
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawChart(canvas);
		super.onDraw(canvas);
	}
}
