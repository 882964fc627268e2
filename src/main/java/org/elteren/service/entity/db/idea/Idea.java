/*
 * Persistent idea that holds its titles, descriptions and tags as sets of owned objects, whereas
 * applications, users and works keep theirs in separate rows keyed by an owner id. All three sets
 * are in the default fetch group, so they load with the idea and stay readable after it is
 * detached; LinkedHashSet iterates in the order its elements were added.
 */
package org.elteren.service.entity.db.idea;

import java.util.LinkedHashSet;

import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

import org.elteren.service.entity.type.SecurityLevel;

/**
 * An idea with its titles, descriptions and tags; only PUBLIC ones are indexed.
 */
@PersistenceCapable(detachable = "true")
public class Idea {

	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.IDENTITY)
	private long id;
	/**
	 * Only PUBLIC ideas keep an index row; the tests expect the row of a PRIVATE idea to be
	 * deleted.
	 */
	private SecurityLevel securityLevel;
	@Persistent(defaultFetchGroup = "true")
	private LinkedHashSet<IdeaTitle> titles;
	@Persistent(defaultFetchGroup = "true")
	private LinkedHashSet<IdeaDescription> descriptions;
	@Persistent(defaultFetchGroup = "true")
	private LinkedHashSet<IdeaTag> tags;

	public long getId() {
		return id;
	}

	public SecurityLevel getSecurityLevel() {
		return securityLevel;
	}
	public void setSecurityLevel(SecurityLevel securityLevel) {
		this.securityLevel = securityLevel;
	}

	public LinkedHashSet<IdeaTitle> getTitles() {
		return titles;
	}
	public void setTitles(LinkedHashSet<IdeaTitle> titles) {
		this.titles = titles;
	}

	public LinkedHashSet<IdeaDescription> getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(LinkedHashSet<IdeaDescription> descriptions) {
		this.descriptions = descriptions;
	}

	public LinkedHashSet<IdeaTag> getTags() {
		return tags;
	}
	public void setTags(LinkedHashSet<IdeaTag> tags) {
		this.tags = tags;
	}
}
