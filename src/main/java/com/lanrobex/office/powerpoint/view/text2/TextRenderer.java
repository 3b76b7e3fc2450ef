package com.lanrobex.office.powerpoint.view.text2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.office.powerpoint.drawing.CharUtil;
import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.StrikeType;

/**
 * Draws styled text runs and their underlines onto a bound Canvas using metrics from a
 * TextMeasurer; a canvas must be set before any draw call.
 */
public class TextRenderer {

	private TextMeasurer style;

	private Paint paint;

	private Canvas canvas;

	public TextRenderer(TextMeasurer style) {
		super();
		// The constructor rejects a missing measurer up front through this check, so later calls
		// can use style without null tests.
		this.style = (TextMeasurer) Preconditions.checkNotNull(style);
		paint = new Paint();
	}

	/**
	 * 绑定Android Canvas类.
	 * 
	 * @param canvas
	 */
	@Deprecated
	public void bindCanvas(Canvas canvas) {
		setCanvas(canvas);
	}
	
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	/**
	 * 为文本绘制特殊装饰（例如底线、中心线）.
	 * @param totalWidth 已绘文本跨度
	 * @param startX 文本起点x
	 * @param baseline 文本绘制基线
	 */
	@Deprecated
	private void drawDecorationLine(float totalWidth, float startX, float baseline) {
		paint.setColor(style.getHighlightColor());
		switch (style.getEffect()) {
		case SINGLE:
			drawSingleLine(totalWidth, startX, baseline);
			break;
		default:
			drawSingleLine(totalWidth, startX, baseline);
		}
	}

	/**
	 * 计算画线宽度。
	 * @return 当前PAINT已设置好strokeWidth
	 */
	private float computeStrokeWidth() {
		// 使用文本下沉量的1/6作为线宽。
		float stroke = style.getDescent() / 2 / 3;
		// 如果线宽小于1像素，加粗到1像素。
		stroke = stroke < 1 ? 1 : stroke;
		// Side effect: the shared paint keeps this stroke width for the next line drawn. Example:
		// descent 12 gives 12/2/3 = 2 px; descent 3 gives 0.5, raised to 1 px.
		paint.setStrokeWidth(stroke);
		return stroke;
	}

	/**
	 * 绘制单线
	 * @param totalWidth
	 * @param startX
	 * @param baseline
	 */
	private void drawSingleLine(float totalWidth, float startX, float baseline) {
		// 绘制中线，画在基线下文本下沉的一半的地方。
		float y = baseline + style.getDescent() / 2;
		// 计算画线宽度
		computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		// The extra 1 px extends the line past the last glyph's edge.
		canvas.drawLine(startX, y, startX + totalWidth + 1, y, paint);
	}

	/**
	 * 绘制一段逻辑相连，风格相同的字符（TextSpan）
	 * @param span 文字序列
	 * @param spanStart 文字序列起始
	 * @param spanEnd 文字序列结束
	 * @param startX 绘制起始x坐标
	 * @param baseLine 绘制基线
	 */
	private void drawTextRuns(CharSequence span, int spanStart, int spanEnd,
			float startX, float baseLine) {
		// 应用文本上标下标效果
		double escapement = style.getEscapement();
		float baseline;
		// Positive escapement raises text and negative lowers it, scaled by how far this style's
		// ascent or descent differs from the normal maximum; zero leaves the baseline as given.
		if (escapement > 0) {
			// 以上升量为标准，计算上标(text raise)
			baseline = (float) (baseLine + escapement
					* (style.getAscent() - style.getNormalMaxAscent()));
		} else if (escapement < 0) {
			// 以下沉量为标准，计算下标（text lower）
			baseline = (float) (baseLine + escapement
					* (style.getDescent() - style.getNormalMaxDescent()));
		} else {
			baseline = baseLine;
		}

		// 使用样式提供的文本画笔。
		TextPaint tp = style.getPaint();

		// 第一步，全字符转大写。
		String textToDraw = toUpperSameLength(span);

		// 转大写以后再判断是否全为大写了。
		if (style.getCapsMode() != CapsType.All) {
			// 按大小写分段绘制，每次至少画一个字符。
			float[] widths = new float[spanEnd - spanStart];
			// totalWidth starts as an absolute x and becomes a width only after startX is
			// subtracted below.
			float totalWidth = startX;
			BooleanHolder upper = new BooleanHolder();
			int endIndex, startIndex = spanStart;
			while (startIndex < spanEnd) {
				// findRunEnd reports through upper whether this run keeps the full size; the loop
				// relies on endIndex always moving past startIndex, or it would never end.
				endIndex = style.findRunEnd(textToDraw, span, startIndex,
						spanEnd, upper);
				if (upper.value) {
					// 原字号字符
					// 计算相同字体、字号，相同大小写的一组字符的总宽度
					int length = endIndex - startIndex;
					tp.getTextWidths(textToDraw, startIndex, startIndex
							+ length, widths);
					float w = 0;
					for (int i = 0; i < length; i++) {
						w += widths[i];
					}
					canvas.drawText(textToDraw, startIndex, endIndex,
							totalWidth, baseline, tp);
					totalWidth+=w;
				} else {
					// 缩小字号绘制的字符
					float textSize = tp.getTextSize();
					// Runs that are not full size are drawn at 72% of the current size. Example:
					// 20 px becomes 14.4 px.
					tp.setTextSize(0.72f * textSize);
					// 计算相同字体、字号，相同大小写的一组字符的总宽度
					int length = endIndex - startIndex;
					tp.getTextWidths(textToDraw, startIndex, startIndex
							+ length, widths);
					float w = 0;
					for (int i = 0; i < length; i++) {
						w += widths[i];
					}
					// 使用修改过的笔绘制一串字符
					canvas.drawText(textToDraw, startIndex, endIndex,
							totalWidth, baseline, tp);
					totalWidth+=w;
					// 恢复原画笔
					tp.setTextSize(textSize);
				}
				startIndex = endIndex;
			}
			// Turns the end x back into the drawn width so the underline covers exactly the runs
			// drawn.
			totalWidth -= startX;
			// 绘制底线
			if (style.getUnderlineMode() != StrikeType.None) {
				drawUnderline(totalWidth, startX, baseline);
			}
		} else {
			canvas.drawText(textToDraw, spanStart, spanEnd, startX, baseline,
					tp);
			// 绘制底线
			if (style.getUnderlineMode() != StrikeType.None) {
				// When every character is uppercase the span is drawn in one call, so its width
				// comes from the measurer instead of summing runs.
				drawUnderline(style.getSubstringWidth(textToDraw, spanStart,
						spanEnd), startX, baseline);
			}
		}
	}

	static String toUpperSameLength(CharSequence s) {
		char[] chars = s.toString().toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = Character.toUpperCase(chars[i]);
		}
		return new String(chars);
	}

	/**
	 * 为文本绘制底线
	 * @param totalWidth
	 * @param startX
	 * @param baseline
	 */
	private void drawUnderline(float totalWidth, float startX, float baseline) {
		// Underlines use the text color, unlike the decoration line, which uses the highlight
		// color.
		paint.setColor(style.getColor());
		switch (style.getUnderlineMode()) {
		case Single:
			drawSingleUnderline(totalWidth, startX, baseline); 
			break;
		case Double:
			drawDoubleUnderline(totalWidth, startX, baseline);
			break;
		default:
			break;
		}
	}

	/**
	 * 绘制单线底线
	 * 
	 * @param totalWidth
	 * @param startX
	 * @param baseline
	 */
	private void drawSingleUnderline(float totalWidth, float startX, float baseline) {
		// 使用x高度的一半作为高度基线
		// 绘制底线。
		float y = baseline - style.getXHeight() / 2;
		// 计算画线宽度
		computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		// With the default y-down canvas, subtracting half the x-height puts this line above the
		// baseline.
		canvas.drawLine(startX, y, startX + totalWidth, y, paint);
	}

	/**
	 * 绘制双线底线
	 * @param totalWidth
	 * @param startX
	 * @param baseline
	 */
	private void drawDoubleUnderline(float totalWidth, float startX, float baseline) {
		float halfHeightX = style.getXHeight() / 2;
		float d = computeStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		// 上线
		float y = baseline - (halfHeightX + d);
		canvas.drawLine(startX, y, startX + totalWidth, y, paint);
		// 下线
		y += 2*d;
		canvas.drawLine(startX, y, startX + totalWidth, y, paint);
	}
	
	/**
	 * 用于自动换行，计算能放入maxWidth的文本长度。
	 * @param text
	 * @param maxWidth 
	 * @return 适合maxWidth的文本长度（不保证至少填满maxWidth）
	 */
	public FitResult fitText(String text, int maxWidth) {
		FitResult result = new FitResult();
		if (text == null) {
			return result;
		}
		
		int len = text.length();
		if (len <= 0) {
			return result;
		}
		
		int i = 0;
		int tail = 0;
		int breakIndex = 0;
		Rect bound = new Rect();
		float width = 0;
		TextPaint paint = style.getPaint();
		while (i < len) {
			// A break character records its position while the text before it fits; the width up
			// to each character is measured, so a word wider than maxWidth stops the loop too.
			if (CharUtil.isBreakChar(text.charAt(i))) {
				// 记录断字位置
				paint.getTextBounds(text, 0, i, bound);
				width = bound.width();
				if (width <= maxWidth) {
					breakIndex = i;
				}
			}
			paint.getTextBounds(text, 0, i + 1, bound);
			width = bound.width();
			if (width <= maxWidth) {
				i++;
			}else {
				break;
			}
		}
		
		if (i < len) {
			// 没画完，优先找断字符
			tail = breakIndex==0 ? (i>1 ? (i-1) : 0) : breakIndex;
		}else {
			tail = len;
		}
		
		paint.getTextBounds(text, 0, tail, bound);
		result.width = bound.width();
		result.length = tail;
		
		return result;
	}
	
	
	/**
	 * 为文本绘制特殊装饰（例如底线、中心线）
	 * @param startX 文本起点x
	 * @param baseline 文本绘制基线
	 * @param totalWidth 已绘文本跨度
	 */
	public void drawDecoration(float startX, float baseline, float totalWidth) {
		// 应用文本上标下标效果
		double escapement = style.getEscapement();
		float baseline2;
		if (escapement > 0) {
			// 以上升量为标准，计算上标(text raise)
			baseline2 = (float) (baseline + escapement
					* (style.getAscent() - style.getNormalMaxAscent()));
		} else if (escapement < 0) {
			// 以下沉量为标准，计算下标（text lower）
			baseline2 = (float) (baseline + escapement
					* (style.getDescent() - style.getNormalMaxDescent()));
		} else {
			baseline2 = baseline;
		}
		// 绘制底线。
		if (style.getUnderlineMode() != StrikeType.None) {
			drawUnderline(totalWidth, startX, baseline2);
		}
	}
	
	/**
	 * 绘制整段文本。
	 * 文本串首尾带着字符样式。
	 * 
	 * @param text
	 * @param startX
	 * @param baseline
	 */
	public void drawText(CharSequence text, float startX, float baseline) {
		if (text == null) {
			return;
		}
		drawTextSpan(text, 0, text.length(), startX, baseline);
	}

	/**
	 * 
	 *            文本串首尾带着字符样式。
	 * @param start
	 * @param end
	 * @param startX
	 *            x基准线
	 * @param baseline
	 *            y基准线
	 */
	@Deprecated
	public void drawTextSpan(CharSequence text, int start, int end, float startX, float baseline) {
		drawTextRange(text, start, end, startX, baseline);
	}
	
	/**
	 * 绘制部分文本.
	 * @param text 样式化字符源，很可能整个分段的文本
	 * @param start 绘制起始位置
	 * @param end 绘制结束为止
	 * @param startX 绘制基线x坐标
	 * @param baseline 绘制基线y坐标
	 */
	public void drawTextRange(CharSequence text, int start, int end,
			float startX, float baseline) {
		if (text == null) {
			return;
		}
		
		if (style.hasCapsMode()) {
			// 每次至少画一个字符。
			drawTextRuns(text, start, end, startX, baseline);
		} else {
			// 应用文本上标下标效果
			double escapement = style.getEscapement();
			// Without caps handling, escapement moves the baseline by a fraction of the font size;
			// positive values move it up the canvas.
			baseline = (float) (baseline - escapement * style.getFontSize());
			TextPaint paint = style.getPaint();
			canvas.drawText(text, start, end, startX, baseline, paint);
			if (style.getUnderlineMode() != StrikeType.None) {
				drawUnderline(style.getSubstringWidth(text, start, end), startX, baseline);
			}
		}
	}
}
