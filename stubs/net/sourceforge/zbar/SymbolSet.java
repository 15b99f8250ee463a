// Stands in for zbar's native decoder: the codes found.
package net.sourceforge.zbar;

public class SymbolSet extends java.util.ArrayList<Symbol> {
}
