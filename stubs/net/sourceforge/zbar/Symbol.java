// Stands in for zbar's native decoder: a code found.
package net.sourceforge.zbar;

public class Symbol {

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
