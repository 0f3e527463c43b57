/*
 * Holds two pieces in order, taking its type from the left piece at construction, so left must not
 * be null. Equality depends on order, so (A,B) differs from (B,A), but the XOR hash gives both
 * orders the same hash.
 */
package com.cat.hungrycat.model;

import com.cat.hungrycat.Piece;

public class Pair {
	        private final Piece left;
	        private final Piece right;
	        private final int type;

	        public Pair(Piece left, Piece right) {
	            this.left = left;
	            this.right = right;
	            this.type = left.type; 
	        }
	        public Piece getLeft() { return left; }
	        public Piece getRight() { return right; }
	        public int hashCode() { return left.hashCode() ^ right.hashCode(); }
	        public boolean equals(Object o) {
	            if (o == null || !(o instanceof Pair)) return false;
	            Pair pair = (Pair) o;
	            return this.left.equals(pair.getLeft()) &&
	                   this.right.equals(pair.getRight());
	        }
			public int getType() {
				return type;
			}
	    }
