package org.elteren.service.entity.param;

/**
 * A window of results: from start (inclusive) to end (exclusive), as JDO's Query.setRange takes
 * them.
 */
public class Index {

	private long start;
	private long end;

	/**
	 * For example, Index(1, 3) covers the second and third results.
	 */
	public Index(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public long getStart() {
		return start;
	}
	public long getEnd() {
		return end;
	}
}
