/*
 * Draws a set of colored balls on a circular path and animates them with a ValueAnimator, with an
 * optional percentage text in the middle. Construction runs init, which fills defaults, lets XML
 * attributes override them and then derives the text size and stroke. When layout bounds change,
 * layoutBalls computes the center, the starting ball positions and the colors, marks the view
 * ready and calls start. start picks a looping animation when there are no docking points and
 * otherwise a point-to-point docking animation from point 0. stop and visibility changes pause the
 * animation through shouldRun and the shared animator, and dispatchDraw paints whatever
 * ballPositions currently holds.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 自定义进度动画控件
 */
public class CommonLoadingView extends View {

	private static final String TAG = "CommonLoadingView";
	/**
	 * Both logInfo and logError check this flag, and since it is not final it can switch logging
	 * for every instance at once.
	 */
	private static boolean DEBUG_LOG_ENABLED = true;
	
	/**顺时针*/
	private static final int CLOCKWISE = +1;
	/**逆时针*/
	private static final int ANTICLOCKWISE = -1;
	/**表示属性未设置的状态*/
	private static final int DEFAULT_UNSET = -1;
	
	/**
	 * startStatus is compared without regard to case, and only DISPERSE spreads the balls out in
	 * layoutBalls; BERTH puts every ball at the same starting point.
	 */
	public static final String DISPERSE_STATUS = "DISPERSE";//散开状态
	public static final String BERTH_STATUS = "BERTH";//聚合状态
	
	private static final int DEFAULT_BALL_TOTAL = 12;//默认小球数
	private static final float DEFAULT_BALL_RADIUS = 5f;//默认小球半径
	private static final int DEFAULT_DOCKING_TOTAL = 0;//默认停靠点数
	private static final int DEFAULT_DIRECTION = CLOCKWISE;//默认方向为顺时针
	private static final float DEFAULT_PATH_CIRCLE_RADIUS = 100f;//默认轨迹圆半径
	private static final int DEFAULT_DURATION = 800;//默认动画时间 
	/**
	 * Used as degrees, not radians: it is added to angles alongside multiples of 360 and covers
	 * the arc from the first ball to the last.
	 */
	private static final float DEFAULT_RADIAN = 270f;//默认角度为270度 
	private static final float DEFAULT_START_ANGLE = 90f;//默认开始角度为90度
	private static final int DEFAULT_TEXT_COLOR = Color.LTGRAY;//默认百分比字体颜色为淡灰色
	private static final float UNSET_TEXT_SIZE = -1f;
	private static final float UNSET_STROKE_WIDTH = -1f;
	
	private static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator(); 
	private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
	
	/**小球个数*/
	int ballTotal;
	/**小球半径*/
	private float ballRadius;
	/**停靠点数量*/
	private int dockingPointTotal;
	/**停靠点的角度*/
	float[] dockingAngles;
	/**每两个点之间的动画时长*/
	private int[] dockingDurations;
	/**旋转路径方向*/
	int direction;
	/**动画运行路径的圆的半径*/
	private float pathCircleRadius;
	/**
	 * Fractions of the view width and height that place the path center; the default (0.5, 0.5)
	 * puts it at the middle of the view.
	 */
	private PointF pathCircleCenterFactor;
	/**小球颜色设置*/
	private int[] ballColors;
	
	/**弧度*/
	float radian;
	/**插值器*/
	private Interpolator interpolator;
	/**起始角度(仅当停放点数量为0时有效)*/
	float startAngle;
	/**起始状态*/
	String startStatus;
	/**径迹上的循环周期(仅当停放点数量为0时有效)*/
	private int cycleDuration;

	/**
	 * Each animateDocking or startLoopAnimation call replaces this with a new animator, and stop
	 * and layoutBalls act on whichever one is current.
	 */
	private ValueAnimator animator;
	private Paint ballPaint ;
	private PointF center;
	/**
	 * shouldRun records whether animation is wanted, and ready turns true only after layoutBalls
	 * has computed positions, so start does nothing until the first layout.
	 */
	private boolean shouldRun = true;
	private boolean ready;

	private Context context;
	PointF[] ballPositions;//小球位置
	private String progressRate;//进度百分比
	private int textColor;//百分比字体颜色
	private float textSize;
	private float textStrokeWidth;
	
	
	/**
	 * Comma-separated color strings, split and checked in layoutBalls.
	 */
	private String ballColorsConfig;

	public CommonLoadingView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public CommonLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public CommonLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Defaults have to be filled before parseAttributes overwrites them, and the text fallbacks
	 * come last because they depend on a pathCircleRadius that XML may have set; for example a
	 * radius of 100 gives textSize 100 and stroke 5.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		ready = false;
		initDefaults();
		parseAttributes(attrs);
		if(textSize == UNSET_TEXT_SIZE){
			//如果textSize未被设置，则其大小默认以pathCircleRadius参数为基准
			textSize = pathCircleRadius;
		}
		if(textStrokeWidth == UNSET_STROKE_WIDTH){
			//如果strokeWidth未被设置，则其大小默认为textSize的5%
			textStrokeWidth = textSize * 0.05f;
		}
		
	}
	/**
	 * 解析xml中配置的属性
	 */
	private void parseAttributes(AttributeSet attrs) {
		// A null AttributeSet, as from the one-argument constructor, keeps every default.
		if(attrs != null){
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonLoadingView);
			int count = a.getIndexCount();
			int index ;
			// getIndex walks only the attributes actually present in XML, so absent ones keep
			// their defaults.
			for(int i = 0; i < count; i++){
				index = a.getIndex(i);
				if(index == R.styleable.CommonLoadingView_anim_ballColors){
					ballColorsConfig = a.getString(R.styleable.CommonLoadingView_anim_ballColors);
					logInfo("init CommonLoadingView set ballColor = "+ballColorsConfig);
				}else if(index == R.styleable.CommonLoadingView_anim_ballTotal){
					ballTotal = a.getInt(R.styleable.CommonLoadingView_anim_ballTotal, DEFAULT_BALL_TOTAL);
					// A zero or negative count falls back to 12.
					ballTotal = (ballTotal <= 0) ? DEFAULT_BALL_TOTAL : ballTotal;
					logInfo("init CommonLoadingView set ballTotal = "+ballTotal);
				}else if(index == R.styleable.CommonLoadingView_anim_ballRadius){
					ballRadius = a.getDimension(R.styleable.CommonLoadingView_anim_ballRadius, DEFAULT_BALL_RADIUS);
					ballRadius = Math.abs(ballRadius);
					logInfo("init CommonLoadingView set ballRadius = "+ballRadius);
				}else if(index == R.styleable.CommonLoadingView_anim_dockingPointTotal){
					dockingPointTotal = a.getInt(R.styleable.CommonLoadingView_anim_dockingPointTotal, DEFAULT_DOCKING_TOTAL);
					dockingPointTotal = (dockingPointTotal <= 0) ? DEFAULT_DOCKING_TOTAL : dockingPointTotal;
					logInfo("init CommonLoadingView set dockingPointTotal = "+dockingPointTotal);
					// The arrays are sized here, and the docking points, durations, start status
					// and interpolator are read only inside this branch, so they take effect only
					// when dockingPointTotal itself is declared.
					dockingAngles = new float[dockingPointTotal];
					dockingDurations = new int[dockingPointTotal];
					String points = a.getString(R.styleable.CommonLoadingView_anim_dockingPoints);
					String durations = a.getString(R.styleable.CommonLoadingView_anim_dockingDurations);
					logInfo("init CommonLoadingView set dockingPoints = "+points);
					logInfo("init CommonLoadingView set dockDurations = "+durations);
					String[] angle = null;
					String[] duration = null;
					
					if (points != null) {
						angle = points.split(",");
					} else {
						logError("在配置dockingPointTotal之后未找到dockPoints的相关配置，可能导致未知错误");
					}
					if(durations != null){
						duration = durations.split(",");
					}else{
						logError("在配置dockingPointTotal之后未找到dockDurations的相关配置，可能导致未知错误");
					}
					// With zero docking points, the first entries of the point and duration lists
					// become startAngle and cycleDuration. A missing list leaves the array null,
					// so parsing throws and the 90 degree or 800 ms default is used.
					if(dockingPointTotal == 0){
						startStatus = a.getString(R.styleable.CommonLoadingView_anim_startStatus);
						if(startStatus == null || (!startStatus.equalsIgnoreCase(BERTH_STATUS) && !startStatus.equalsIgnoreCase(DISPERSE_STATUS))){
							startStatus = BERTH_STATUS;
						}
						logInfo("init CommonLoadingView set startStatus = "+startStatus);
						try{
							startAngle = Float.parseFloat(angle[0].trim());
						}catch(Exception e){
							logError("当dockingPointTotal配置为0的时候，仍然需要对dockingPoints进行配置，其值表示第一次停靠点的角度");
							startAngle = DEFAULT_START_ANGLE;
							e.printStackTrace();
						}
						try{
							cycleDuration = Integer.parseInt(duration[0].trim());
						}catch(Exception e){
							logError("当dockingPointTotal配置为0的时候，仍然需要对dockingDurations进行配置，其值表示循环一周期的时长");
							cycleDuration = DEFAULT_DURATION;
							e.printStackTrace();
						}
					}
					// A missing or malformed entry becomes angle 0 or duration 800. For example,
					// points "0,90" with a total of 3 go out of bounds at index 2, and that angle
					// is set to 0.
					for(int j = 0; j < dockingPointTotal; j++){
						try{
							dockingAngles[j] = Float.parseFloat(angle[j].trim());
						}catch(Exception e){
							logError("Error parameters for set dockingPoints, It may cause some unexpected problems!");
							dockingAngles[j] = 0;
							e.printStackTrace();
						}
						try{
							dockingDurations[j] = Integer.parseInt(duration[j].trim());
						}catch(Exception e){
							logError("Error parameters for set dockingDurations, It may cause some unexpected problems!");
							dockingDurations[j] = DEFAULT_DURATION;
							e.printStackTrace();
						}
					}
					String interpolatorName = a.getString(R.styleable.CommonLoadingView_anim_interpolator);
					// The interpolator is created by reflection from a fully qualified class name.
					interpolator = createInterpolator(interpolatorName);
					logInfo("init CommonLoadingView set interpolator = " + interpolatorName);
				}else if(index == R.styleable.CommonLoadingView_anim_direction){
					String dir = a.getString(R.styleable.CommonLoadingView_anim_direction); 
					direction = CLOCKWISE;
					// Only "anticlockwise", in any case, gives the reverse direction; every other
					// value stays clockwise.
					if (dir.equalsIgnoreCase("anticlockwise")) {
						direction = ANTICLOCKWISE;
					}
					logInfo("init CommonLoadingView set direction = "+(direction == CLOCKWISE ? "clockwise" : "anticlockwise"));

				}else if(index == R.styleable.CommonLoadingView_anim_pathCircleRadius){
					pathCircleRadius = a.getDimension(R.styleable.CommonLoadingView_anim_pathCircleRadius, DEFAULT_PATH_CIRCLE_RADIUS);
					pathCircleRadius = Math.abs(pathCircleRadius);
					logInfo("init CommonLoadingView set pathCircleRadius = "+pathCircleRadius);
				}else if(index == R.styleable.CommonLoadingView_anim_pathCircleCenterFactor){
					String factor = a.getString(R.styleable.CommonLoadingView_anim_pathCircleCenterFactor);
					try{
						// The value must be "x,y". If parsing fails, the previous factor, 0.5,0.5
						// by default, stays in place.
						String[] factorStr = factor.split(",");
						pathCircleCenterFactor.set(Float.parseFloat(factorStr[0].trim()), Float.parseFloat(factorStr[1].trim()));
					}catch(Exception e){
						logError("Error parameters for set pathCicleCenterFactor, It may cause some unexpected problems!");
						e.printStackTrace();
					}
					logInfo("init CommonLoadingView set pathCicleCenterFactor = "+factor);
				}
				else if(index == R.styleable.CommonLoadingView_anim_radian){
					radian = a.getFloat(R.styleable.CommonLoadingView_anim_radian, DEFAULT_RADIAN);
					logInfo("init CommonLoadingView set radian = "+radian);
				}else if(index == R.styleable.CommonLoadingView_anim_progressRate){
					int progressRate = a.getInt(R.styleable.CommonLoadingView_anim_progressRate, 0);
					// Values are clamped to the range 0 to 100 before being stored as text.
					if(progressRate > 100){//当输入值大于100时按100处理
						progressRate = 100;
					}else if(progressRate < 0){
						progressRate = 0;
					}
					this.progressRate = Integer.toString(progressRate);
					logInfo("init CommonLoadingView set progressRate = " + this.progressRate);
				}else if(index == R.styleable.CommonLoadingView_anim_textSize){
					textSize = a.getDimension(R.styleable.CommonLoadingView_anim_textSize, UNSET_TEXT_SIZE);
					logInfo("init CommonLoadingView set textSize = "+textSize);
				}else if(index == R.styleable.CommonLoadingView_anim_textColor){
					textColor = a.getColor(R.styleable.CommonLoadingView_anim_textColor, DEFAULT_TEXT_COLOR);
					logInfo("init CommonLoadingView set textColor = "+textColor);
				}else if(index == R.styleable.CommonLoadingView_anim_textStrokeWidth){
					textStrokeWidth = a.getDimension(R.styleable.CommonLoadingView_anim_textStrokeWidth, UNSET_STROKE_WIDTH);
					logInfo("init CommonLoadingView set textStrokeWidth = "+textStrokeWidth);
				}
			}
			a.recycle();
		}
	}

	private void initDefaults() {
		ballTotal = DEFAULT_BALL_TOTAL;
		ballRadius = 5f;
		dockingPointTotal = DEFAULT_DOCKING_TOTAL;
		dockingAngles = new float[dockingPointTotal];
		dockingDurations = new int[dockingPointTotal];
		direction = DEFAULT_DIRECTION;
		pathCircleRadius = getContext().getResources().getDimension(R.dimen.common_loading_view_path_circle_radius);
		// Both sizes come from dimension resources, so the 5f set above is overwritten.
		ballRadius = getContext().getResources().getDimension(R.dimen.common_loading_view_ball_radius);
		pathCircleCenterFactor = new PointF(0.5f,0.5f);
		ballColorsConfig = "#FFFFFFFF,#E652FFFF,#D2FFFFFF,#BE52FFFF,#AAFFFFFF,#9652FFFF,#82FFFFFF,#6E52FFFF,#5AFFFFFF,#4652FFFF,#32FFFFFF,#1E52FFFF";
		ballPaint = new Paint();
		radian = DEFAULT_RADIAN;
		cycleDuration = DEFAULT_DURATION;
		startAngle = 90f;
		startStatus = DISPERSE_STATUS;
		interpolator = ACCELERATE_INTERPOLATOR;
		textColor = DEFAULT_TEXT_COLOR;
		textSize = UNSET_TEXT_SIZE;
		textStrokeWidth = UNSET_STROKE_WIDTH;
		// The later assignment wins, so the interpolator is linear unless parseAttributes replaces
		// it.
		interpolator = LINEAR_INTERPOLATOR;
	}

	protected void animateDocking(final int start) {
		// The index wraps to the first point: with 3 points, start 2 gives end 0.
		int end = (start + 1)%dockingPointTotal;
		float angleEnd = dockingAngles[end];
		//angleEnd需要 + 360 或 - 360的整数倍，共分两种情况：  
		//当正向时，angleEnd > dockingAngles[start] + radian
		//当逆向时，angleEnd < dockingAngles[start] - radian
		while(direction == CLOCKWISE && angleEnd < dockingAngles[start] + radian){
			angleEnd += 360f;
		}
		while(direction ==  ANTICLOCKWISE && angleEnd > dockingAngles[start] - radian){
			angleEnd -= 360f;
		}
		// The animator runs a 0 to 1 fraction over the start point's duration. The update listener
		// gets the end angle and start index, and the end listener gets the next index.
		animator = ValueAnimator.ofFloat(new float[]{0,1});
		animator.setDuration(dockingDurations[start]).setInterpolator(interpolator);
		
		DotUpdateListener dule = new DotUpdateListener(this,angleEnd,start);
		animator.addUpdateListener(dule);
		LoadingEndListener lele = new LoadingEndListener(this,end);
		animator.addListener(lele);
		animator.start();
	}

	protected void startLoopAnimation() {
		// This is the spacing between neighbouring balls, so that together they cover radian: 270
		// degrees over 12 balls gives 270/11, about 24.5 degrees.
		float angle = ( 1f  *  radian ) / (ballTotal - 1 );
		animator = ValueAnimator.ofFloat(new float[]{0f,1f});
		animator.setDuration(cycleDuration).setInterpolator(interpolator);
		//无限循环
		animator.setRepeatCount(-1);
		DisperseUpdateListener dule = new DisperseUpdateListener(this,angle);
		animator.addUpdateListener(dule);
		animator.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// ballPositions stays null until the first layout with changed bounds, so nothing is drawn
		// before then.
		if (ballPositions != null) {
			PointF point;
			for (int i = 0; i < ballPositions.length; i++) {
				point = ballPositions[i];
				ballPaint.setColor(ballColors[i]);
				canvas.drawCircle(point.x, point.y, ballRadius, ballPaint);
			}
		}
		//绘制中间的进度百分比
		if(progressRate != null){
			//通过计算得到最大半径，将其做为百分比显示的绘制框的边框
			float l = (float) (pathCircleRadius * Math.sin(Math.PI / 4));
			float t = l;
			float r = l;
			float b = t;
			RectF rectF = new RectF(center.x-l,center.y-t,center.x+r,center.y+b);
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(textSize);
			textPaint.setStrokeWidth(textStrokeWidth);
			textPaint.setColor(textColor);
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			//求出垂直居中的正确的baseline，其baseline = rect.top + (rect.height() - 根据TOP和BOTTOM计算的高度)/2  -  fontMetrics.top
			float baseline = rectF.top + (rectF.bottom - rectF.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

			textPaint.setTextAlign(Paint.Align.CENTER);
			//为了水平居中，将x设置成矩形框的水平中心点
			canvas.drawText(getProgressRate(), rectF.centerX(), baseline, textPaint);
		}
	}

	/**
	 * The angle is in degrees with 0 pointing right. Screen y grows downward, so increasing angles
	 * move clockwise on screen, which matches CLOCKWISE = +1.
	 */
	public PointF getPointOnPath(double angle) {
		PointF point = new PointF(center.x,center.y);
		point.x += this.pathCircleRadius * Math.cos((angle / 180) * Math.PI);
		point.y += this.pathCircleRadius * Math.sin((angle / 180) * Math.PI);
		return point;
	}
	
	private void logInfo(String info){
		if(DEBUG_LOG_ENABLED){
			Log.i(TAG,info);
		}
	}
	
	private void logError(String error){
		if(DEBUG_LOG_ENABLED){
			Log.e(TAG,error);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Positions and the animation are rebuilt only when the bounds change, not on every layout
		// pass.
		if (changed) {
			layoutBalls();
		}
	}

	private void layoutBalls() {
		float angle = (1f * radian ) / (ballTotal - 1);
		// For a 400×300 view with the default factor, the center is (200, 150).
		center = new PointF(this.getWidth()*pathCircleCenterFactor.x,this.getHeight()*pathCircleCenterFactor.y);
		ballPositions = new PointF[ballTotal];
		for (int i = 0; i < ballTotal; i++) {
			ballPositions[i] = new PointF();
			float ba = 0f;
			// The base angle is the first docking angle when docking points exist, otherwise
			// startAngle.
			if(dockingPointTotal >= 1){//如果配置的停靠点的数量 >= 1,则其初始化位置为（第一个停靠点）停靠状态
				ba = dockingAngles[0];
			}else{//如果配置的停靠点的数量 <= 0,则根据startStatus的状态确定初始位置，当其状态为停靠时所有的小球都位于同一位置，散开时进行旋转排列
				ba = startAngle;
			}
			if(startStatus.equalsIgnoreCase(DISPERSE_STATUS)){
				// When dispersed, ball i trails the base by i spacings against the direction.
				// Clockwise with spacing 24.5 from 90, ball 2 sits at 41.
				ba -= direction * i * angle;
			}
			ballPositions[i].set(getPointOnPath(ba));
		}
		ballColors = new int[ballTotal];
		String[] colors = null;
		if (ballColorsConfig != null) {
			colors = ballColorsConfig.split(",");
			// Every entry is checked first, so a single invalid color turns all balls white.
			try{
				for(String colorString : colors){
					Color.parseColor(colorString.trim());
				}
			}catch(Exception e){
				logError("小球颜色设置不合法，将全部设置成默认颜色");
				e.printStackTrace();
				colors = null;
			}
		}
		for (int j = 0; j < ballColors.length; j++) {
			if (colors == null) {
				ballColors[j] = Color.WHITE;
			} else {
				// Colors repeat when there are fewer than balls: with 3 colors, ball 4 (index 3)
				// reuses the first.
				ballColors[j] = Color.parseColor(colors[j % colors.length].trim()); 
			}
		}
		ready = true;
		// The old animator's listeners are removed before it is cancelled, so its callbacks do not
		// fire alongside the new animation.
		if (shouldRun) {
			if (animator != null) {
				animator.removeAllListeners();
				animator.removeAllUpdateListeners();
				animator.cancel();
			}
			start();
		}
	}

	public void start() {
		shouldRun = true;
		if (ready) {
			// With zero docking points the balls keep rotating through one repeating animation;
			// otherwise they move from point to point, starting at point 0.
			if(dockingPointTotal == 0){//当停靠点数量为0的时候，开启一个动画，让它始终按照radian规定的角度一直旋转动画
				startLoopAnimation();
			}else{
				animateDocking(0);
			}
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only changes to this view's own visibility are handled, not those passed down from
		// ancestors.
		if (equals(changedView)) {
			switch (visibility) {
			case View.VISIBLE:
				start();
				break;
			case View.GONE:
			case View.INVISIBLE:
				stop();
				break;
			}
		}
	}

	public void stop() {
		shouldRun = false;
		// end() jumps the running animator to its final value instead of leaving it partway.
		if (animator != null && animator.isRunning()) {
			animator.end();
		}
	}

	private Interpolator createInterpolator(String intptltorName){
		Interpolator result = null;
		try{
			// A null or unknown name throws here and falls back to the default for the current
			// docking mode.
			result =  (Interpolator)Class.forName(intptltorName).newInstance();
		}catch(Exception e){
			if(dockingPointTotal != 0){
				//dockingPointTotal != 0的情况下默认插值器统一为AccelerateDecelerateInterpolator
				result = ACCELERATE_INTERPOLATOR;
			}else{
				//dockingPointTotal == 0的情况下默认插值器统一为LinearInterpolator
				result = LINEAR_INTERPOLATOR;
			}
			e.printStackTrace();
		}
		return result;
	}
	
	public String getProgressRate() {
		return progressRate;
	}

	public void setProgressRate(Integer progressRate) {
		Integer progressRateInt = progressRate;
		// Values are clamped to 0..100. This setter does not invalidate, so the new text shows on
		// the next draw.
		if(progressRateInt > 100){
			progressRateInt = 100;
		}else if(progressRateInt <= 0){
			progressRateInt = 0;
		}
		this.progressRate = Integer.toString(progressRateInt);
	}
	
	public void clearProgressRate(){
		// A null rate makes dispatchDraw skip the text.
		this.progressRate = null;
	}
	
	/**
	 * 拦截所有点击事件。阻断其向下传递。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch, so views underneath receive none.
		return true;
	}	
	
}
