/*
 * Mutable per-block record linked to its enclosing block through parent.
 */
package app.state;

public final class BlockScope {
   public BlockScope parent;
   public boolean isLoop;
   public boolean hasUpval;
   public short numActiveVars;
   public short firstLabel;
   public short firstGoto;
}
