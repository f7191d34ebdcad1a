/*
 * Draws an on/off toggle as a pill shape: an outline in the outline color, an inset fill in the
 * checked or unchecked color, and a round knob whose x position is circleCenter. A click, or
 * changeCheckAndListener, starts ChangeSwitchStatus. It reposts itself through its handler and
 * moves the knob a fixed step on each run until the knob reaches the other end, then flips isCheck
 * and notifies SwitchOnClickListener. onDraw records width and height, and setCheck and the
 * animation compute the two end positions from them, so those positions only exist after a first
 * draw. setCheck moves the knob at once, with no animation or callback.
 */
package com.valvotra.tangguoke.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.timer.BaseTimer;

public class MySwitch extends View {
    //默认选择了时的背景色
    private int checkColorDefault = 0xFFFF4081;
    //默认选择了时的前景色
    private int circleColorDefault = Color.WHITE;
    //默认没有选择时的前景色
    private int circleColorFalseDefault = 0xFFFF4081;
    //默认没有选择时的背景色
    private int noCheckColorDefault = Color.WHITE;
    //默认轮廓线宽2个像素
    private float outLineWidthDefault = 2;
    //默认轮廓线颜色，半透明
    private int outLineColorDefault = 0x74747400;
    //默认没有选择
    private boolean isCheckDefault = false;
    private Path outPath = new Path();
    private Paint outPaint = new Paint();
    private Path inPath = new Path();
    private Paint inPaint = new Paint();
    private Paint circlePaint = new Paint();
    //圆圈变化的中心
    private int circleCenter = 0;
    //自定义的变化
    private ChangeSwitchStatus changeSwitchStatus = new ChangeSwitchStatus();
    /**
     * The values in use, read from XML attributes in the constructor, with the defaults above as
     * fallback.
     */
    private int checkColor;
    private int circleColor;
    private int circleColorFalse;
    private int noCheckColor;
    private int outLineColor;
    private float outLineWidth;
    private boolean isCheck;
    //绘制控件宽高
    private int width, height;


    public SwitchOnClickListener getSwithOnClickListener() {
        return switchOnClickListener;
    }

    public void setSwithOnClickListener(SwitchOnClickListener switchOnClickListener) {
        this.switchOnClickListener = switchOnClickListener;
    }

    //点击后的回调
    private SwitchOnClickListener switchOnClickListener;

    public MySwitch(Context context) {
        this(context, null);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDimension returns pixels, so a dp or sp attribute is converted, while the raw default
        // of 2 is already pixels. The TypedArray must be recycled once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySwitch);
        checkColor = typedArray.getColor(R.styleable.MySwitch_switchCheckColor, checkColorDefault);
        isCheck = typedArray.getBoolean(R.styleable.MySwitch_switchIsChecked, isCheckDefault);
        noCheckColor = typedArray.getColor(R.styleable.MySwitch_switchNoCheckColor, noCheckColorDefault);
        circleColor = typedArray.getColor(R.styleable.MySwitch_switchCircleColor, circleColorDefault);
        outLineWidth = typedArray.getDimension(R.styleable.MySwitch_switchOutLineWidth, outLineWidthDefault);
        outLineColor = typedArray.getColor(R.styleable.MySwitch_switchOutLineColor, outLineColorDefault);
        circleColorFalse = typedArray.getColor(R.styleable.MySwitch_switchCircleColorFalse, circleColorFalseDefault);
        typedArray.recycle();

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        inPaint.setAntiAlias(true);
        inPaint.setStyle(Paint.Style.FILL);
        outPaint.setAntiAlias(true);
        outPaint.setStyle(Paint.Style.FILL);
        outPaint.setStrokeWidth(outLineWidth);
        //设置当控件单击后的监听
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while the knob is moving are ignored, so a second animation is never
                // posted on top of one already running.
                if (!changeSwitchStatus.isRun)
                    changeSwitchStatus.start();
            }
        });

    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stored so that setCheck and the timer can compute end positions outside of drawing.
        width = canvas.getWidth();
        height = canvas.getHeight();
        //移除之前的数据
        inPath.reset();
        outPath.reset();
        //添加内部的两个圆和中间的矩形
        inPath.addArc(outLineWidth, outLineWidth, height - outLineWidth, height - outLineWidth, 0, 360);
        inPath.addArc(width - height + outLineWidth, outLineWidth, width - outLineWidth, height - outLineWidth, 0, 360);
        inPath.addRect(height / 2 + outLineWidth, outLineWidth, width - height / 2 - outLineWidth, height - outLineWidth, Path.Direction.CW);

        outPath.addArc(0, 0, height, height, 90, 270);
        outPath.addArc(width - height, 0, width, height, 180, 360);
        outPath.addRect(height / 2, 0, width - height / 2, height, Path.Direction.CW);

        if (isCheck) {
            inPaint.setColor(checkColor);
            circlePaint.setColor(circleColor);
            // Example: width 100, height 40 and outline 2 give a checked center of 100-2-20 = 78
            // and an unchecked center of 2+20 = 22.
            if (circleCenter == 0)
                circleCenter = (int) (width - outLineWidth - height / 2);
        } else {
            circlePaint.setColor(circleColorFalse);
            inPaint.setColor(noCheckColor);
            if (circleCenter == 0)
                circleCenter = (int) (outLineWidth + height / 2);
        }
        outPaint.setColor(outLineColor);
        //开始绘制轮廓圆
        canvas.drawPath(outPath, outPaint);

        //开始绘制内圆和内矩形
        canvas.drawPath(inPath, inPaint);
        // The knob radius is height/3 in integer math, for example 40/3 = 13.
        canvas.drawCircle(circleCenter, height / 2, height / 3, circlePaint);
    }

    //手动选择
    public boolean isCheck() {
        return isCheck;
    }

    //手动选择
    public void setCheck(boolean check) {
        isCheck = check;
        // Before the first draw, width and height are 0, so the knob stays at 0 and onDraw places
        // it. Repositioning here is also skipped when the outline width is 0.
        if (width != 0 & outLineWidth != 0 & height != 0) {
            if (isCheck)
                circleCenter = (int) (width - outLineWidth - height / 2);
            else
                circleCenter = (int) (outLineWidth + height / 2);

        }
        //更新UI
        invalidate();

    }

    //手动点击切换以及回调
    public void changeCheckAndListener() {
        // Behaves like a click: animates to the other state and then calls the listener.
        if (!changeSwitchStatus.isRun)
            changeSwitchStatus.start();
    }

    //以下是各种属性的get和set
    public int getCheckColor() {
        return checkColor;
    }

    /**
     * Color setters only store the value and redraw; onDraw picks the paint colors from isCheck on
     * every draw.
     */
    public void setCheckColor(int checkColor) {
        this.checkColor = checkColor;
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public int getCircleColorFalse() {
        return circleColorFalse;
    }

    public void setCircleColorFalse(int circleColorFalse) {
        this.circleColorFalse = circleColorFalse;
        invalidate();
    }

    public int getNoCheckColor() {
        return noCheckColor;
    }

    public void setNoCheckColor(int noCheckColor) {
        this.noCheckColor = noCheckColor;
        invalidate();
    }

    public int getOutLineColor() {
        return outLineColor;
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public float getOutLineWidth() {
        return outLineWidth;
    }

    public void setOutLineWidth(float outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    //切换状态的自定义类
    class ChangeSwitchStatus extends BaseTimer {
        private boolean isRun = false;
        //每一步移动的距离，总行程的1/20
        private int oneMove;

        @Override
        public void start() {
            // The step is 1/20 of the knob travel in integer math. With the example above,
            // (78-22)/20 = 2, so the move takes 28 runs.
            oneMove = ((int) (width - outLineWidth - height / 2) - (int) (outLineWidth + height / 2)) / 20;
            // handler is inherited from BaseTimer; the first run is posted rather than called
            // directly.
            handler.post(this);
            isRun = true;
        }

        @Override
        public void stop() {
            // Removing the callback cancels the repost that run made before it decided to stop.
            // The listener then receives the already flipped state.
            handler.removeCallbacks(this);
            if (switchOnClickListener != null)
                switchOnClickListener.onClick(isCheck);
            isRun = false;
        }

        @Override
        public void destroy() {
            handler.removeCallbacks(this);
            // Once the handler is dropped, this timer must not be started again.
            handler = null;
        }

        @Override
        public void run() {
            //重新投递自身，形成循环定时
            handler.removeCallbacks(this);
            handler.post(this);

            if (isCheck) {
                // Moves left until the knob is at or past the unchecked end. When the travel is
                // not a multiple of oneMove, the last step can pass the end by less than oneMove.
                if (circleCenter > (int) (outLineWidth + height / 2)) {
                    circleCenter -= oneMove;

                } else {
                    // isCheck flips before stop so the listener gets the new state.
                    isCheck = false;
                    stop();
                }
            } else {
                if (circleCenter < (width - outLineWidth - height / 2)) {
                    circleCenter += oneMove;
                } else {
                    isCheck = true;
                    stop();
                }
            }
            // Redraws after every step so the knob movement shows.
            invalidate();

        }
    }

    //滑动开关监听
    public interface SwitchOnClickListener {
        void onClick(boolean isCheck);
    }

}
