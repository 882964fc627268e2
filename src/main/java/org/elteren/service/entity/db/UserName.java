/*
 * Persistent name row of one user, which UserNameAccessor finds through the userId field; a user
 * can have several.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.PersistenceCapable;

/**
 * One name of a user.
 */
@PersistenceCapable(detachable = "true")
public class UserName {

	private long userId;
	private String name;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
