/*
 * Stores sample applications, ideas, users and works through one accessor's merge, asks the index
 * executor to rebuild the rows for each type, then searches them all with one phrase and prints
 * the hits. The order matters: entities must be stored before updateSearchIndex reads them, and
 * each entity's index row is polled for before the search, or the search could run on an empty
 * index. Application and idea ids come from merge, while user and work ids are passed in. Tags are
 * stored first because ideas, users and works link to the stored Tag instances.
 */
package org.elteren.example;

import java.util.LinkedHashSet;
import java.util.List;

import org.elteren.entity.logic.search.EntitySearchIndexLogic;
import org.elteren.entity.search.indexer.executor.SearchIndexCreatorLogicExecutor;
import org.elteren.service.accessor.db.EntitySearchIndexAccessor;
import org.elteren.service.accessor.db.WorkAccessor;
import org.elteren.service.entity.db.AppTag;
import org.elteren.service.entity.db.Application;
import org.elteren.service.entity.db.ApplicationAppTag;
import org.elteren.service.entity.db.ApplicationDescription;
import org.elteren.service.entity.db.ApplicationName;
import org.elteren.service.entity.db.City;
import org.elteren.service.entity.db.EntitySearchIndex;
import org.elteren.service.entity.db.Tag;
import org.elteren.service.entity.db.UserDescription;
import org.elteren.service.entity.db.UserName;
import org.elteren.service.entity.db.WorkDescription;
import org.elteren.service.entity.db.WorkName;
import org.elteren.service.entity.db.WorkTag;
import org.elteren.service.entity.db.idea.Idea;
import org.elteren.service.entity.db.idea.IdeaDescription;
import org.elteren.service.entity.db.idea.IdeaTag;
import org.elteren.service.entity.db.idea.IdeaTitle;
import org.elteren.service.entity.db.idea.UserTag;
import org.elteren.service.entity.param.Index;
import org.elteren.service.entity.type.SecurityLevel;
import org.elteren.service.entity.type.SystemEntityType;
import org.elteren.service.entity.type.TagCategory;

/**
 * The module's start, doing a caller's part: stores a few applications, ideas, users and works,
 * indexes them, and searches the phrase given on the command line across the four types.
 */
public class SearchIndexExample {

	/** Any accessor saves any entity; this one is used for all the stores below. */
	private static final WorkAccessor STORE = new WorkAccessor();

	public static void main(String[] args) throws InterruptedException {
		// Command-line words are joined with single spaces, so the arguments pizza and -cheap give
		// "pizza -cheap". With no arguments the built-in phrase is used.
		String phrase = args.length > 0 ? String.join(" ", args) : "pizza or sushi -cheap";
		City city = new City();
		// The display name is stored as JSON array text holding two names.
		city.setDisplayName("[\"Amsterdam\", \"Mokum\"]");
		// The city is merged before the tag so that its generated id can form the tag name; an id
		// of 7 gives "CITY_7".
		Tag cityTag = storeTag("CITY_" + STORE.merge(city).getId(), TagCategory.CITY);
		Tag foodTag = storeTag("food", TagCategory.NORMAL);

		// Each application gets its own AppTag created by name, not the shared foodTag, so the
		// second application is tagged "deals".
		List<Long> appIds = List.of(storeApplication(SecurityLevel.PUBLIC, "Pizza Finder", "<p>Finds <b>pizza</b> near you</p>", "food"),
				storeApplication(SecurityLevel.PUBLIC, "Cheap Sushi", "<p>Sushi deals</p>", "deals"));
		List<Long> ideaIds = List.of(storeIdea(SecurityLevel.PUBLIC, "Sushi bar", "<p>A <i>sushi</i> bar by the canal</p>", foodTag, cityTag));
		// Users and works get the caller's id rather than a generated one, so both use 1 but under
		// different SystemEntityType values.
		List<Long> userIds = List.of(storeUser(1, "Mario", "<p>Bakes pizza</p>", foodTag));
		List<Long> workIds = List.of(storeWork(1, "Wood oven", "<p>Bakes bread and pizza</p>", foodTag, cityTag));

		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.APP, appIds);
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.IDEA, ideaIds);
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.USER, userIds);
		SearchIndexCreatorLogicExecutor.updateSearchIndex(SystemEntityType.WORK, workIds);
		// updateSearchIndex returns before its workers finish: wait for the rows.
		for (long id : appIds) {
			awaitRow(id, SystemEntityType.APP);
		}
		awaitRow(ideaIds.get(0), SystemEntityType.IDEA);
		awaitRow(userIds.get(0), SystemEntityType.USER);
		awaitRow(workIds.get(0), SystemEntityType.WORK);

		// All SystemEntityType values are searched, so one phrase can match rows of any type.
		List<EntitySearchIndex> hits = new EntitySearchIndexLogic().getMatchingEntitySearchResults(
				List.of(SystemEntityType.values()), phrase, new Index(0, 20));
		if (hits.isEmpty()) {
			System.out.println("No entity matches: " + phrase);
		}
		for (EntitySearchIndex hit : hits) {
			System.out.println(hit.getType() + " " + hit.getEntityId() + ": " + hit.getKeywords());
		}
	}

	/**
	 * The entity's index row, once a worker has written it; fails after ten seconds.
	 */
	public static EntitySearchIndex awaitRow(long entityId, SystemEntityType type) throws InterruptedException {
		EntitySearchIndexAccessor accessor = new EntitySearchIndexAccessor();
		// 200 attempts with a 50 ms pause make the ten-second limit: 200 × 50 ms = 10,000 ms.
		for (int attempt = 0; attempt < 200; attempt++) {
			EntitySearchIndex row = accessor.getByEntityId(entityId, type);
			// A null row means no worker has written the row yet. The first non-null row ends the
			// wait.
			if (row != null) {
				return row;
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("no index row for " + type + " " + entityId);
	}

	public static Tag storeTag(String name, TagCategory category) {
		Tag tag = new Tag();
		tag.setName(name);
		tag.setCategory(category);
		// The instance returned by merge is the one with an id, and callers need that id for tag
		// names and links.
		return STORE.merge(tag);
	}

	public static long storeApplication(SecurityLevel securityLevel, String name, String description, String tagName) {
		Application application = new Application();
		application.setSecurityLevel(securityLevel);
		// The application is merged first so that its id exists before the name, description and
		// link rows that refer to it.
		long applicationId = STORE.merge(application).getId();
		ApplicationName applicationName = new ApplicationName();
		applicationName.setApplicationId(applicationId);
		applicationName.setName(name);
		ApplicationDescription applicationDescription = new ApplicationDescription();
		applicationDescription.setApplicationId(applicationId);
		applicationDescription.setDescription(description);
		AppTag appTag = new AppTag();
		appTag.setName(tagName);
		ApplicationAppTag applicationAppTag = new ApplicationAppTag();
		applicationAppTag.setApplicationId(applicationId);
		// The AppTag is merged here only to get the id that the link row needs.
		applicationAppTag.setTagId(STORE.merge(appTag).getId());
		STORE.merge(applicationName);
		STORE.merge(applicationDescription);
		STORE.merge(applicationAppTag);
		return applicationId;
	}

	public static long storeIdea(SecurityLevel securityLevel, String title, String description, Tag... tags) {
		Idea idea = new Idea();
		idea.setSecurityLevel(securityLevel);
		IdeaTitle ideaTitle = new IdeaTitle();
		ideaTitle.setTitle(title);
		// Titles, descriptions and tags hang off the idea as child sets and are passed to merge
		// with it in one call.
		idea.setTitles(new LinkedHashSet<IdeaTitle>(List.of(ideaTitle)));
		IdeaDescription ideaDescription = new IdeaDescription();
		ideaDescription.setDescription(description);
		idea.setDescriptions(new LinkedHashSet<IdeaDescription>(List.of(ideaDescription)));
		// The tag set is created before the loop so that getTags() returns this set for the loop
		// to add to.
		idea.setTags(new LinkedHashSet<IdeaTag>());
		for (Tag tag : tags) {
			IdeaTag ideaTag = new IdeaTag();
			ideaTag.setTag(tag);
			idea.getTags().add(ideaTag);
		}
		return STORE.merge(idea).getId();
	}

	public static long storeUser(long userId, String name, String description, Tag... tags) {
		UserName userName = new UserName();
		userName.setUserId(userId);
		userName.setName(name);
		UserDescription userDescription = new UserDescription();
		userDescription.setUserId(userId);
		userDescription.setDescription(description);
		// No parent user entity is stored; the name and description rows are tied together only by
		// the given userId.
		STORE.merge(userName);
		STORE.merge(userDescription);
		for (Tag tag : tags) {
			UserTag userTag = new UserTag();
			userTag.setUserId(userId);
			// UserTag keeps the Tag object itself, while WorkTag below keeps only its id.
			userTag.setTag(tag);
			STORE.merge(userTag);
		}
		return userId;
	}

	public static long storeWork(long workId, String name, String description, Tag... tags) {
		WorkName workName = new WorkName();
		workName.setWorkId(workId);
		workName.setName(name);
		WorkDescription workDescription = new WorkDescription();
		workDescription.setWorkId(workId);
		workDescription.setDescription(description);
		STORE.merge(workName);
		STORE.merge(workDescription);
		for (Tag tag : tags) {
			WorkTag workTag = new WorkTag();
			workTag.setWorkId(workId);
			// tag.getId() is read here, so the tag must already be stored; storeTag returns merged
			// tags, which makes that true.
			workTag.setTagId(tag.getId());
			STORE.merge(workTag);
		}
		return workId;
	}
}
