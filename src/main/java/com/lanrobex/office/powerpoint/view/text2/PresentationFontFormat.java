/*
 * Font and metrics provider that takes typefaces from the presentation view's content context when
 * one exists. It owns a single TextMeasurer bound to itself.
 */
package com.lanrobex.office.powerpoint.view.text2;

import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.view.PresentationView;

/**
 * 文本格式化工作器 基于传入的PresentationView提供字体和字体度量
 * 
 * 
 */
public class PresentationFontFormat extends BaseMetrics {

	private PresentationView view;
	private TextMeasurer textStyle;

	/**
	 * 创建一个文本数据提供，以PresentationView作为字体数据提供方。
	 * 
	 * @param view
	 */
	public PresentationFontFormat(PresentationView view) {
		super(view.getContext());
		this.view = view;
		// The measurer is created once with this provider and is returned on every call.
		textStyle = new TextMeasurer(this);
	}

	/**
	 * 有内容视图时从其字体管理取字体，否则按名称创建字体。
	 */
	@Override
	public Typeface getTypeface(String key) {
		// Without a content view, a typeface is created by name in the normal style.
		return view.getContentView() != null ? view.getContentView().getContext()
				.getTypefaceProvider().getTypeface(key) : Typeface.create(key,
				Typeface.NORMAL);
	}


	@Override
	public TextMeasurer getTextMeasurer() {
		return textStyle;
	}

}
