/*
 * Builds and patches Lua VM instruction words stored as ints, throws LuaError when a compiler
 * check fails, and resizes the prototype and int arrays that hold compiled code.
 */
package app.state;

import app.support.g0_2;

import org.luaj.vm2.Prototype;

import org.luaj.vm2.LuaError;

public abstract class LuaInstructionUtil extends org.luaj.vm2.Lua {
   // Packs opcode (bits 0-5), A (bits 6-13), C (bits 14-22) and B (bits 23-31) into one instruction word.
   public static int encodeInstruction(int opcode, int a, int b, int c) {
      return opcode & 0x3F | (a << 6 & 0x3FC0 | (b << 23 & -8388608 | c << 14 & 8372224));
   }

   public static void setArgA(g0_2 instruction, int value) {
      // Mask -16321 is the complement of 0x3FC0, so bits 6-13 of f()'s word are cleared and every
      // other bit is kept; the word is then stored in int array Z at index Y, and a value of 3
      // lands there as 192.
      int v = value << 6 & 0x3FC0 | instruction.f() & -16321;
      ((int[]) instruction.Z)[instruction.Y] = v;
   }

   public static void setArgB(g0_2 instruction, int value) {
      // B follows the same pattern in bits 23-31, so values above 511 lose their high bits.
      int v = value << 23 & -8388608 | instruction.f() & 8388607;
      ((int[]) instruction.Z)[instruction.Y] = v;
   }

   public static void setArgC(g0_2 instruction, int value) {
      // C follows the same pattern in bits 14-22, masked with 0x7FC000.
      int v = value << 14 & 8372224 | instruction.f() & -8372225;
      ((int[]) instruction.Z)[instruction.Y] = v;
   }

   public static void check(boolean cond) {
      if (!cond) {
         throw new LuaError("compiler assert failed");
      }
   }

   // Doubles the array when it is shorter than size.
   public static Prototype[] growFunctions(Prototype[] funcs, int size) {
      if (funcs == null) {
         // A null array gives two empty slots whatever size is asked for.
         return new Prototype[2];
      } else if (funcs.length < size) {
         // The array grows by one doubling only, so length 4 with size 5 becomes 8.
         int newLength = funcs.length * 2;
         Prototype[] grown = new Prototype[newLength];
         System.arraycopy(funcs, 0, grown, 0, Math.min(funcs.length, newLength));
         return grown;
      } else {
         return funcs;
      }
   }

   public static int[] growIntArray(int size, int[] data) {
      // A smaller size truncates the copy, and null data gives an all-zero array.
      int[] intArray = new int[size];
      if (data != null) {
         System.arraycopy(data, 0, intArray, 0, Math.min(data.length, size));
      }

      return intArray;
   }
}
