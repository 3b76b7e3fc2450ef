/*
 * Checked formula-error exception offering the four standard constructors for message and cause
 * combinations, so callers must catch or declare it.
 */
package com.lanrobex.office.powerpoint.chart.reference;

public class FormulaException extends Exception {

    private static final long serialVersionUID = -7558992017625556214L;

    public FormulaException() {
        super();
    }//<init>()

    public FormulaException(String message) {
        super(message);
    }//<init>()

    public FormulaException(String message, Throwable cause) {
        super(message, cause);
    }//<init>()

    public FormulaException(Throwable cause) {
        super(cause);
    }//<init>()

}
