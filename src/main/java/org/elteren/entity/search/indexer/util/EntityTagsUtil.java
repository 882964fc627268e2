package org.elteren.entity.search.indexer.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.elteren.service.accessor.db.CityAccessor;
import org.elteren.service.accessor.db.TagAccessor;
import org.elteren.service.entity.db.City;
import org.elteren.service.entity.db.Tag;
import org.elteren.service.entity.type.TagCategory;
import org.elteren.service.util.JsonUtil;

public class EntityTagsUtil {

	private static final String CITY_TAG_NAME_PREFIX = "CITY_";

	private TagAccessor tagAccessor;
	private CityAccessor cityAccessor;

	// Constructor.
	public EntityTagsUtil() {
		// Initialization method
		initTagAccessor();
		// Both accessors bind to whatever persistence manager is active when this object is built,
		// so construct it after one is opened.
		initCityAccessor();	
	}
	
	/**
	 * Get All tag names, normal and city based
	 * @param tagsIds
	 * @return
	 */
	public List<String> getAllTagNames(List<Long> tagsIds)
	{
		List<String> allTagNames = new ArrayList<String>();
		List<String> normalTagNames = getNormalTagNames(tagsIds);
		// Normal names come first, then city names; each lookup hits the tag table separately.
		List<String> cityTagNames = getCityTagNames(tagsIds);
		
		allTagNames.addAll(normalTagNames);
		allTagNames.addAll(cityTagNames);
		return allTagNames;
	}

	/**
	 * This will provide the normal tag names for the provided tag ids.
	 * @param tagsIds
	 * @return
	 */
	public List<String> getNormalTagNames(List<Long> tagsIds) {
		// To return the tag names.
		List<String> tagNames = new ArrayList<String>();

		// Null or empty ids return an empty list without querying.
		if (tagsIds != null && tagsIds.size() > 0) {
			// Get All normal tags.
			List<Tag> tagList = this.tagAccessor.findByTagIds(tagsIds, TagCategory.NORMAL);

			if (tagList != null && tagList.size() > 0) {
				for (Tag normalTag : tagList) {
					tagNames.add(normalTag.getName());
				}
			}
		}
		return tagNames;
	}

	/**
	 * This will give the city tags names for the provided tag ids.
	 * @param tagsIds
	 * @return
	 */
	public List<String> getCityTagNames(List<Long> tagsIds) {
		// To return the City tag names.
		List<String> cityTagNames = new ArrayList<String>();

		if (tagsIds != null && tagsIds.size() > 0) {
			// Get All city tags.
			List<Tag> cityTagList = this.tagAccessor.findByTagIds(tagsIds,
					TagCategory.CITY);

			if (cityTagList != null && cityTagList.size() > 0) {
				
				// To keep all city  ids.
				List<Long> cityIds = new ArrayList<Long>();				
				
				for (Tag cityTag : cityTagList) {
					String tagName = cityTag.getName();
					
					// Get city id (0 when the tag name is null, empty or lacks the prefix).
					long cityId = this.getCityId(tagName);

					// Add city id.
					cityIds.add(cityId);
				}
				
				// Get city names.
				cityTagNames = this.getCityNames(cityIds);
			}
		}
		return cityTagNames;
	}

	/**
	 * Get city id.
	 * @param cityTagName
	 * @return
	 */
	private long getCityId(String cityTagName) {
		// Stays 0 for null, empty or unprefixed names, and that 0 is still passed on to the city
		// lookup.
		long lngCityId = 0;		
		if (StringUtils.isNotEmpty(cityTagName)) {
			if (cityTagName.startsWith(CITY_TAG_NAME_PREFIX))
			{
				// Get city id; a non-numeric id makes Long.parseLong throw.
				String cityId = cityTagName.replace(CITY_TAG_NAME_PREFIX, "").trim();
				lngCityId = Long.parseLong(cityId);
			}
		}
		return lngCityId;
	}

	/**
	 * Get city names.
	 * @param cityIds
	 * @return
	 */
	private List<String> getCityNames(List<Long> cityIds) {		
		List<String> cityNames = new ArrayList<String>();
		if (cityIds != null && cityIds.size() > 0) {
			List<City> cityList = this.cityAccessor.findByIds(cityIds);
			if (cityList != null && cityList.size() > 0) {
				for(City city: cityList){
					// One city can contribute several names, as its display name is read as a JSON
					// list of strings.
					List<String> eachcityNames = JsonUtil.getStringValueList(city.getDisplayName());
					cityNames.addAll(eachcityNames);
				}					
			}
		}	
		
		return cityNames;
	}

	/**
	 * Init tag accessor.
	 */
	private void initTagAccessor() {
		if (this.tagAccessor == null) {
			this.tagAccessor = new TagAccessor();
			// Binds to the persistence manager active at construction time.
			this.tagAccessor.useActivePersistenceManager();
		}
	}

	/**
	 * Init city accessor.
	 */
	private void initCityAccessor() {
		if (this.cityAccessor == null) {
			this.cityAccessor = new CityAccessor();
			this.cityAccessor.useActivePersistenceManager();
		}
	}

}
