/*
 * Plain holder pairing an option's display name with its integer type, with nothing beyond getters
 * and setters.
 */
package com.velteto.ui.mypage.withdraw;

public class WithDrawOption
{
    private String name;
    private int type;

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return this.type;
    }
}
