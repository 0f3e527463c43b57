/*
 * The board's state is a grid of Piece references, with null where a piece has gone, and the
 * attached children mirror it. The constructor and shuffle each build a list of pair types and
 * hand it to deal, which places the pairs. isFree, hasFreePair and remove then serve play.
 */
package com.cat.hungrycat;

import com.cat.engine.utils.CatjongUtils;
import com.cat.hungrycat.model.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.Entity;

/**
 * The pieces of a board in rows. A piece is free when its left or its right neighbour in its row
 * is gone; the pieces at the ends of a row are always free.
 */
public class Board extends Entity {

	public static final int NB_ROWS = 4;
	public static final int NB_COLUMNS = 9;

	/** Tiles 0 to 31 are the regular ones; theme t's boss tiles are 32 + 2t and 33 + 2t. */
	private static final int NB_REGULAR_TILES = 32;

	/**
	 * Indexed as [row][column]; a null cell is empty.
	 */
	private final Piece[][] pieces = new Piece[NB_ROWS][NB_COLUMNS];

	/** Seeded with the board's id, so a board is dealt the same each time it is played. */
	private final Random random;

	/**
	 * Deals a full board: one pair of a random regular tile a pair, and on a final board a pair
	 * of each of its theme's two boss tiles instead of two of them.
	 */
	public Board(int pLevelId) {
		random = new Random(pLevelId);
		boolean[][] cells = new boolean[NB_ROWS][NB_COLUMNS];
		List<Integer> pairTypes = new ArrayList<Integer>();
		if (CatjongUtils.isFinalBoard(pLevelId)) {
			int theme = CatjongUtils.getThemeFromLevelId(pLevelId);
			pairTypes.add(NB_REGULAR_TILES + 2 * theme);
			pairTypes.add(NB_REGULAR_TILES + 1 + 2 * theme);
		}
		for (boolean[] row : cells)
			Arrays.fill(row, true);
		// 36 cells make 18 pairs. On a final board the two boss pairs are already in the list,
		// leaving 16 random ones. Regular types can repeat, so a type may have four or more
		// pieces.
		while (pairTypes.size() < NB_ROWS * NB_COLUMNS / 2)
			pairTypes.add(random.nextInt(NB_REGULAR_TILES));
		deal(cells, pairTypes);
	}

	/**
	 * Deals the types of the pieces left again over their cells, so that they can be cleared.
	 */
	public void shuffle() {
		boolean[][] cells = new boolean[NB_ROWS][NB_COLUMNS];
		List<Integer> types = new ArrayList<Integer>();
		for (Piece piece : getPieces()) {
			cells[piece.getRow()][piece.getColumn()] = true;
			types.add(piece.type);
		}
		// Sorted, each type is there an even number of times: every other one is a pair.
		Collections.sort(types);
		List<Integer> pairTypes = new ArrayList<Integer>();
		// Sorted types [3, 3, 7, 7, 7, 7] give the pairs 3, 7 and 7.
		for (int i = 0; i < types.size(); i += 2)
			pairTypes.add(types.get(i));
		deal(cells, pairTypes);
	}

	/**
	 * Deals the pairs over the cells in the reverse of a clearing order. Each run of cells in a row
	 * fills outward from its middle, the runs taking turns at random, and each two cells in a row
	 * of that order take one pair: when the pair goes, both are at an end of their run's filled
	 * part, so free, whichever pairs went before.
	 */
	private void deal(boolean[][] pCells, List<Integer> pPairTypes) {
		List<LinkedList<int[]>> runs = new ArrayList<LinkedList<int[]>>();
		for (int row = 0; row < NB_ROWS; row++) {
			for (int first = 0; first < NB_COLUMNS; first++) {
				if (!pCells[row][first])
					continue;
				int last = first;
				while (last + 1 < NB_COLUMNS && pCells[row][last + 1])
					last++;
				// The middle leaves as many cells on its left as on its right, or one more.
				int middle = (first + last + 1) / 2;
				LinkedList<int[]> run = new LinkedList<int[]>();
				// The middle goes first: for columns 2 to 5 it is (2 + 5 + 1) / 2 = 4, leaving two
				// cells on the left and one on the right.
				run.add(new int[] { row, middle });
				// Works outward, left then right: columns 2 to 6 give 4, 3, 5, 2, 6. The left side
				// never has fewer cells, so the loop runs on it alone and the right side is
				// checked.
				for (int k = 1; middle - k >= first; k++) {
					run.add(new int[] { row, middle - k });
					if (middle + k <= last)
						run.add(new int[] { row, middle + k });
				}
				runs.add(run);
				// Jumps to the end of the run; the loop's increment then moves past it.
				first = last;
			}
		}
		// Shuffling the pair list decides which pair goes to which two placements.
		Collections.shuffle(pPairTypes, random);
		// The old children are detached here, and the array cells are then overwritten one by one
		// as the new pieces are placed.
		detachChildren();
		// Each step takes the next cell of a randomly chosen run. Placements 2k and 2k + 1 share
		// pair k, through i / 2, so the number of cells must be twice the size of the pair list.
		for (int i = 0; !runs.isEmpty(); i++) {
			int index = random.nextInt(runs.size());
			int[] cell = runs.get(index).removeFirst();
			if (runs.get(index).isEmpty())
				runs.remove(index);
			pieces[cell[0]][cell[1]] = new Piece(cell[0], cell[1], pPairTypes.get(i / 2));
			attachChild(pieces[cell[0]][cell[1]]);
		}
	}

	public boolean isFree(Piece pPiece) {
		int column = pPiece.getColumn();
		// The end columns return before the neighbour checks, which keeps column - 1 and column +
		// 1 inside the array.
		return column == 0 || column == NB_COLUMNS - 1 || pieces[pPiece.getRow()][column - 1] == null
				|| pieces[pPiece.getRow()][column + 1] == null;
	}

	/**
	 * Whether two free pieces are of one type.
	 */
	public boolean hasFreePair() {
		List<Integer> freeTypes = new ArrayList<Integer>();
		for (Piece piece : getPieces()) {
			if (isFree(piece)) {
				if (freeTypes.contains(piece.type))
					return true;
				freeTypes.add(piece.type);
			}
		}
		return false;
	}

	public void remove(Pair pPair) {
		for (Piece piece : new Piece[] { pPair.getLeft(), pPair.getRight() }) {
			// Clearing the array cell is what lets isFree see the neighbours as free.
			pieces[piece.getRow()][piece.getColumn()] = null;
			detachChild(piece);
		}
	}

	/**
	 * The pieces left, row by row.
	 */
	public List<Piece> getPieces() {
		List<Piece> left = new ArrayList<Piece>();
		for (Piece[] row : pieces) {
			for (Piece piece : row) {
				if (piece != null)
					left.add(piece);
			}
		}
		return left;
	}

	public Piece getPieceAt(float pX, float pY) {
		// Hit test over the remaining pieces only, in row order; returns null when no piece
		// contains the point.
		for (Piece piece : getPieces()) {
			if (piece.contains(pX, pY))
				return piece;
		}
		return null;
	}

	public void showPieces(boolean pVisible) {
		setVisible(pVisible);
	}
}
