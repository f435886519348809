/*
 * A mutable complex number with public real and imaginary parts; multiply, sum and subtract return
 * new instances and leave both operands unchanged, and getIntValue rounds the modulus to an int.
 */
package cn.belriria.core.utils;

public class Complex {
    public double real;//实数部分
    public double imaginary;//虚数部分

    public Complex(){
        this.real = 0d;
        this.imaginary = 0d;
    }

    public Complex(double real,double imaginary){
        this.real = real;
        this.imaginary = imaginary;
    }
    public Complex(int real,int imaginary){
        this.real = Integer.valueOf(real).floatValue();
        this.imaginary = Integer.valueOf(imaginary).floatValue();
    }
    public Complex(double real){
        this.real = real;
        this.imaginary = 0d;
    }

    /**
     * 两个复数乘
     * @param other
     * @return
     */
    public Complex multiply(Complex other){
        // The result goes into a fresh object, so real is not overwritten before the imaginary
        // part needs it, and a.multiply(a) works correctly.
        Complex complex = new Complex();
        // (a+bi)(c+di) = (ac-bd) + (ad+bc)i; for example, (1,2) times (3,4) gives real 3-8 = -5
        // and imaginary 4+6 = 10.
        complex.real = this.real * other.real - this.imaginary * other.imaginary;
        complex.imaginary = this.real * other.imaginary + this.imaginary * other.real;
        return complex;
    }

    /**
     * 两个复数相加
     * @param other
     * @return
     */
    public Complex sum(Complex other){
        Complex complex = new Complex();
        // Adds component by component, so (1,2) plus (3,4) gives (4,6).
        complex.real = this.real + other.real;
        complex.imaginary = this.imaginary + other.imaginary;
        return complex;
    }

    /**
     * 两个复数相减
     * @param other
     * @return
     */
    public Complex subtract(Complex other){
        Complex complex = new Complex();
        complex.real = this.real - other.real;
        complex.imaginary = this.imaginary - other.imaginary;
        return complex;
    }

    /**
     * 取值
     * @return
     */
    public int getIntValue(){
        // Rounds the modulus sqrt(real*real + imaginary*imaginary): (3, 4) gives 5.
        return (int)Math.round(java.lang.Math.sqrt(this.real * this.real + this.imaginary * this.imaginary));
    }
}
