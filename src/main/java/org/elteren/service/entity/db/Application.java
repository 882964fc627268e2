/*
 * Persistent application with a database-assigned id and a security level;
 * ApplicationAccessor.findById matches both, so asking for the wrong level returns null, and the
 * tests expect only PUBLIC ones to keep an index row.
 */
package org.elteren.service.entity.db;

import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.elteren.service.entity.type.SecurityLevel;

/**
 * An application; only PUBLIC ones are indexed.
 */
@PersistenceCapable(detachable = "true")
public class Application {

	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.IDENTITY)
	private long id;
	private SecurityLevel securityLevel;

	public long getId() {
		return id;
	}
	public void setSecurityLevel(SecurityLevel securityLevel) {
		this.securityLevel = securityLevel;
	}
}
