package cn.belriria.core.utils;

public class Complex {
    public double real;//实数部分
    public double image;//虚数部分

    public Complex(){
        this.real = 0d;
        this.image = 0d;
    }

    public Complex(double r,double i){
        this.real = r;
        this.image = i;
    }
    public Complex(int r,int i){
        // Goes through float, so ints above 2^24 in magnitude lose precision: 16777217 becomes
        // 16777216.
        this.real = Integer.valueOf(r).floatValue();
        this.image = Integer.valueOf(i).floatValue();
    }
    public Complex(double r){
        this.real = r;
        this.image = 0d;
    }

    /**
     * 两个复数乘
     * @param other
     * @return
     */
    public Complex multiply(Complex other){
        Complex complex = new Complex();
        // (a+bi)(c+di) = (ac-bd) + (ad+bc)i; e.g. (1+2i)(3+4i) = -5+10i.
        complex.real = this.real * other.real - this.image * other.image;
        complex.image = this.real * other.image + this.image * other.real;
        return complex;
    }

    /**
     * 两个复数相加
     * @param other
     * @return
     */
    public Complex sum(Complex other){
        Complex complex = new Complex();
        complex.real = this.real + other.real;
        complex.image = this.image + other.image;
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
        complex.image = this.image - other.image;
        return complex;
    }

    /**
     * 取值
     * @return
     */
    public int getIntValue(){
        // Rounds the modulus sqrt(real*real + image*image): (3, 4) gives 5.
        return (int)Math.round(java.lang.Math.sqrt(this.real * this.real + this.image * this.image));
    }
}
