/*
 * Maps one row of the "channel_settings_table" table to a requery entity that is keyed by the
 * "channel_id" column. Most setting columns sit beside a paired Long column whose name ends in
 * "At". Each column has a private value field, a public PropertyState slot and a static
 * QueryAttribute. The static block builds every QueryAttribute with Property objects that reach
 * those fields directly, then collects all of them into MODEL. Accessors never touch the fields
 * themselves: they call entityProxy, which uses the registered Property objects to read and write.
 * MODEL must be fully built before any instance exists, because each instance builds its proxy
 * from MODEL. The alias setters at the end forward differently named settings onto the same
 * columns, so two method names can change one stored value.
 */
package app.sync.entity;

import io.requery.proxy.PropertyState;
import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * represents the full model for an EntityProxy instance.
 */
public class ChannelSettings2 extends AbstractBase implements Persistable {

	/**
	 * The entity's key, mapped to column "channel_id". It is non-nullable and indexed, and it is
	 * the only attribute in this class with setKey(true).
	 */
	public static final QueryAttribute<ChannelSettings2, String> CID;

	/**
	 * The only code in the class that reads or writes this private field is the CID Property in
	 * the static block, so the proxy is the one route to it.
	 */
	private String cid;

	/**
	 * The proxy keeps cid's load and modify state here through the state Property registered for
	 * CID. Like every state slot, it starts null on a new instance.
	 */
	public PropertyState cidState;

	/**
	 * Nullable Integer column "sort" with declared default text "-1". The default lives only on
	 * the attribute; the Java field still starts null.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> SORT;

	private Integer sort;

	public PropertyState sortState;

	/**
	 * Column "sortAt", default "0". setSortOrderUpdateTime also writes here.
	 */
	public static final QueryAttribute<ChannelSettings2, Long> SORT_AT;

	private Long sortAt;

	public PropertyState sortAtState;

	/**
	 * Column "lastEidAt", default "0". Its partner LAST_EID declares no default at all.
	 */
	public static final QueryAttribute<ChannelSettings2, Long> LAST_EID_AT;

	private Long lastEidAt;

	public PropertyState lastEidAtState;

	/**
	 * Column "playOrder". Its declared default is "0", unlike the "-1" defaults on sort, pageType,
	 * skipPlayed, autoDelete, autoDownloadSaveLimit and pushCount.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> PLAY_ORDER;

	private Integer playOrder;

	public PropertyState playOrderState;

	public static final QueryAttribute<ChannelSettings2, Long> PLAY_ORDER_AT;

	private Long playOrderAt;

	public PropertyState playOrderAtState;

	/**
	 * Column "filter", default "0", paired with FILTER_AT.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> FILTER;

	private Integer filter;

	public PropertyState filterState;

	public static final QueryAttribute<ChannelSettings2, Long> FILTER_AT;

	private Long filterAt;

	public PropertyState filterAtState;

	/**
	 * Column "pageType", default "-1". The getter for its pair PAGE_TYPE_AT is declared near the
	 * end of the class, not beside its setter.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> PAGE_TYPE;

	private Integer pageType;

	public PropertyState pageTypeState;

	public static final QueryAttribute<ChannelSettings2, Long> PAGE_TYPE_AT;

	private Long pageTypeAt;

	public PropertyState pageTypeAtState;

	/**
	 * Column "skipPlayed", default "-1", paired with SKIP_PLAYED_AT (default "0").
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> SKIP_PLAYED;

	private Integer skipPlayed;

	public PropertyState skipPlayedState;

	public static final QueryAttribute<ChannelSettings2, Long> SKIP_PLAYED_AT;

	private Long skipPlayedAt;

	public PropertyState skipPlayedAtState;

	/**
	 * Column "autoDelete", default "-1". setAutoDeleteUpdateTime targets its pair AUTO_DELETE_AT.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> AUTO_DELETE;

	private Integer autoDelete;

	public PropertyState autoDeleteState;

	public static final QueryAttribute<ChannelSettings2, Long> AUTO_DELETE_AT;

	private Long autoDeleteAt;

	public PropertyState autoDeleteAtState;

	/**
	 * Column "autoDownloadSaveLimit", default "-1". setDownloadLimit forwards here unchanged.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> AUTO_DOWNLOAD_SAVE_LIMIT;

	private Integer autoDownloadSaveLimit;

	public PropertyState autoDownloadSaveLimitState;

	public static final QueryAttribute<ChannelSettings2, Long> AUTO_DOWNLOAD_SAVE_LIMIT_AT;

	private Long autoDownloadSaveLimitAt;

	public PropertyState autoDownloadSaveLimitAtState;

	/**
	 * Column "pushCount", default "-1". setPushMode forwards here, so a value passed as a push
	 * mode lands in this Integer column as-is.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> PUSH_COUNT;

	private Integer pushCount;

	public PropertyState pushCountState;

	public static final QueryAttribute<ChannelSettings2, Long> PUSH_COUNT_AT;

	private Long pushCountAt;

	public PropertyState pushCountAtState;

	/**
	 * Long column "skipFirst", default "0". setSkipStart widens an Integer into it.
	 */
	public static final QueryAttribute<ChannelSettings2, Long> SKIP_FIRST;

	private Long skipFirst;

	public PropertyState skipFirstState;

	public static final QueryAttribute<ChannelSettings2, Long> SKIP_FIRST_AT;

	private Long skipFirstAt;

	public PropertyState skipFirstAtState;

	/**
	 * Float column "speed" with default text "1.0". setPlaybackSpeed forwards here.
	 */
	public static final QueryAttribute<ChannelSettings2, Float> SPEED;

	private Float speed;

	public PropertyState speedState;

	public static final QueryAttribute<ChannelSettings2, Long> SPEED_AT;

	private Long speedAt;

	public PropertyState speedAtState;

	/**
	 * Boolean column "trimSilence", default "false". Its registered property name is
	 * "isTrimSilence", although the Java getter is getTrimSilence.
	 */
	public static final QueryAttribute<ChannelSettings2, Boolean> TRIM_SILENCE;

	private Boolean trimSilence;

	public PropertyState trimSilenceState;

	/**
	 * This attribute's column is "isTrimSilenceAt", not "trimSilenceAt". Anything that names the
	 * column as a string must use that spelling.
	 */
	public static final QueryAttribute<ChannelSettings2, Long> TRIM_SILENCE_AT;

	private Long trimSilenceAt;

	public PropertyState trimSilenceAtState;

	/**
	 * Float column "volumeBoost", default "1.0", paired with VOLUME_BOOST_AT.
	 */
	public static final QueryAttribute<ChannelSettings2, Float> VOLUME_BOOST;

	private Float volumeBoost;

	public PropertyState volumeBoostState;

	public static final QueryAttribute<ChannelSettings2, Long> VOLUME_BOOST_AT;

	private Long volumeBoostAt;

	public PropertyState volumeBoostAtState;

	/**
	 * Boolean column "customForThisShow", default "false". Its getter and setter are declared
	 * after the static block.
	 */
	public static final QueryAttribute<ChannelSettings2, Boolean> CUSTOM_FOR_THIS_SHOW;

	private Boolean customForThisShow;

	public PropertyState customForThisShowState;

	public static final QueryAttribute<ChannelSettings2, Long> CUSTOM_FOR_THIS_SHOW_AT;

	private Long customForThisShowAt;

	public PropertyState customForThisShowAtState;

	/**
	 * Non-nullable column "operation" with no declared default. It is built from int.class with an
	 * IntProperty, so the proxy can read and write it without boxing.
	 */
	public static final QueryAttribute<ChannelSettings2, Integer> OPERATION;

	/**
	 * Primitive, so a new instance holds 0 here rather than null.
	 */
	private int operation;

	public PropertyState operationState;

	/**
	 * Non-nullable column "createAt" with no declared default, accessed through a LongProperty.
	 */
	public static final QueryAttribute<ChannelSettings2, Long> CREATE_AT;

	/**
	 * Primitive, starting at 0. Both setCreateAt and setCreateTime end up writing it.
	 */
	private long createAt;

	public PropertyState createAtState;

	/**
	 * Non-nullable column "updateAt", built the same way as CREATE_AT. No alias setter reaches it.
	 */
	public static final QueryAttribute<ChannelSettings2, Long> UPDATE_AT;

	private long updateAt;

	public PropertyState updateAtState;

	/**
	 * Nullable String column "lastEid" with no declared default, so it is null until set.
	 */
	public static final QueryAttribute<ChannelSettings2, String> LAST_EID;

	private String lastEid;

	public PropertyState lastEidState;

	// entity type built from all attributes above
	public static final Type<ChannelSettings2> MODEL;

	/**
	 * Delegates to the proxy just as equals does, so the two stay consistent. Changing one without
	 * the other would break hash-based collections holding these entities.
	 */
	@Override
	public int hashCode() {
		return entityProxy.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test rejects null and other types before the cast. The comparison is
		// between the two proxies, not between the fields, so equality is whatever
		// EntityProxy.equals decides.
		return o instanceof ChannelSettings2 && ((ChannelSettings2)o).entityProxy.equals(entityProxy);
	}

	@Override
	public String toString() {
		// The text comes from the proxy rather than from the fields.
		return entityProxy.toString();
	}

	// holds the proxy instance
	public final transient EntityProxy<ChannelSettings2> entityProxy =
			new EntityProxy<>(this, MODEL);

	// accessors read and write through the proxy; setters mark the value as modified

	public void setCid(String cid) {
		// Writes the key column. The proxy stores the value in the private cid field through the
		// CID Property.
		entityProxy.set(CID, cid, PropertyState.MODIFIED);
	}

	public String getCid() {
		// The proxy fetches the value through the CID Property rather than reading cid directly.
		return entityProxy.get(CID);
	}


	public void setSort(Integer sort) {
		// Accepts null, since SORT is nullable. The value goes to the proxy unchanged.
		entityProxy.set(SORT, sort, PropertyState.MODIFIED);
	}

	public Integer getSort() {
		return entityProxy.get(SORT);
	}


	public void setSortAt(Long sortAt) {
		// setSortOrderUpdateTime also lands here, so both names change the same column.
		entityProxy.set(SORT_AT, sortAt, PropertyState.MODIFIED);
	}

	public Long getSortAt() {
		return entityProxy.get(SORT_AT);
	}


	public void setLastEidAt(Long lastEidAt) {
		// Independent of setLastEid. Callers that want lastEid and lastEidAt to agree must set
		// both.
		entityProxy.set(LAST_EID_AT, lastEidAt, PropertyState.MODIFIED);
	}

	public Long getLastEidAt() {
		return entityProxy.get(LAST_EID_AT);
	}


	public void setPlayOrder(Integer playOrder) {
		// Any Integer, including null, is passed straight to the proxy; no range is checked here.
		entityProxy.set(PLAY_ORDER, playOrder, PropertyState.MODIFIED);
	}

	public Integer getPlayOrder() {
		return entityProxy.get(PLAY_ORDER);
	}


	public void setPlayOrderAt(Long playOrderAt) {
		// Setting playOrder does not touch this column; the pair is updated only by separate
		// calls.
		entityProxy.set(PLAY_ORDER_AT, playOrderAt, PropertyState.MODIFIED);
	}

	public Long getPlayOrderAt() {
		return entityProxy.get(PLAY_ORDER_AT);
	}


	public void setFilter(Integer filter) {
		// Writes the filter column without checking its value.
		entityProxy.set(FILTER, filter, PropertyState.MODIFIED);
	}

	public Integer getFilter() {
		return entityProxy.get(FILTER);
	}


	public void setFilterAt(Long filterAt) {
		// The only setter for FILTER_AT; no alias forwards to it.
		entityProxy.set(FILTER_AT, filterAt, PropertyState.MODIFIED);
	}

	public Long getFilterAt() {
		return entityProxy.get(FILTER_AT);
	}


	public void setPageType(Integer pageType) {
		// Does not update PAGE_TYPE_AT alongside the value.
		entityProxy.set(PAGE_TYPE, pageType, PropertyState.MODIFIED);
	}

	public Integer getPageType() {
		return entityProxy.get(PAGE_TYPE);
	}


	public void setPageTypeAt(Long pageTypeAt) {
		// The matching getter, getPageTypeAt, is near the end of the class.
		entityProxy.set(PAGE_TYPE_AT, pageTypeAt, PropertyState.MODIFIED);
	}


	public void setSkipPlayed(Integer skipPlayed) {
		// Nullable, so null is a valid stored value next to the declared default of -1.
		entityProxy.set(SKIP_PLAYED, skipPlayed, PropertyState.MODIFIED);
	}

	public Integer getSkipPlayed() {
		return entityProxy.get(SKIP_PLAYED);
	}


	public void setSkipPlayedAt(Long skipPlayedAt) {
		// Paired timestamp-style column for skipPlayed; nothing here sets it automatically.
		entityProxy.set(SKIP_PLAYED_AT, skipPlayedAt, PropertyState.MODIFIED);
	}

	public Long getSkipPlayedAt() {
		return entityProxy.get(SKIP_PLAYED_AT);
	}


	public void setAutoDelete(Integer autoDelete) {
		// setAutoDelete has no alias, but its pair is also reachable through
		// setAutoDeleteUpdateTime.
		entityProxy.set(AUTO_DELETE, autoDelete, PropertyState.MODIFIED);
	}

	public Integer getAutoDelete() {
		return entityProxy.get(AUTO_DELETE);
	}


	public void setAutoDeleteAt(Long autoDeleteAt) {
		// setAutoDeleteUpdateTime forwards here.
		entityProxy.set(AUTO_DELETE_AT, autoDeleteAt, PropertyState.MODIFIED);
	}

	public Long getAutoDeleteAt() {
		return entityProxy.get(AUTO_DELETE_AT);
	}


	public void setAutoDownloadSaveLimit(Integer autoDownloadSaveLimit) {
		// setDownloadLimit forwards here.
		entityProxy.set(AUTO_DOWNLOAD_SAVE_LIMIT, autoDownloadSaveLimit, PropertyState.MODIFIED);
	}

	public Integer getAutoDownloadSaveLimit() {
		return entityProxy.get(AUTO_DOWNLOAD_SAVE_LIMIT);
	}


	public void setAutoDownloadSaveLimitAt(Long autoDownloadSaveLimitAt) {
		// setDownloadLimitUpdateTime forwards here; the getter for this column is near the end of
		// the class.
		entityProxy.set(AUTO_DOWNLOAD_SAVE_LIMIT_AT, autoDownloadSaveLimitAt, PropertyState.MODIFIED);
	}


	public void setPushCount(Integer pushCount) {
		// setPushMode forwards here.
		entityProxy.set(PUSH_COUNT, pushCount, PropertyState.MODIFIED);
	}

	public Integer getPushCount() {
		return entityProxy.get(PUSH_COUNT);
	}


	public void setPushCountAt(Long pushCountAt) {
		// setPushModeUpdateTime forwards here; the getter getPushCountAt sits near the end of the
		// class.
		entityProxy.set(PUSH_COUNT_AT, pushCountAt, PropertyState.MODIFIED);
	}


	public void setSkipFirst(Long skipFirst) {
		// Takes a Long. setSkipStart calls it after converting an Integer.
		entityProxy.set(SKIP_FIRST, skipFirst, PropertyState.MODIFIED);
	}

	public Long getSkipFirst() {
		return entityProxy.get(SKIP_FIRST);
	}


	public void setSkipFirstAt(Long skipFirstAt) {
		// setSkipStartUpdateTime forwards here.
		entityProxy.set(SKIP_FIRST_AT, skipFirstAt, PropertyState.MODIFIED);
	}

	public Long getSkipFirstAt() {
		return entityProxy.get(SKIP_FIRST_AT);
	}


	public void setSpeed(Float speed) {
		// Same column as setPlaybackSpeed; the value is stored as-is, with no bounds applied.
		entityProxy.set(SPEED, speed, PropertyState.MODIFIED);
	}

	public Float getSpeed() {
		return entityProxy.get(SPEED);
	}


	public void setSpeedAt(Long speedAt) {
		// setPlaybackSpeedUpdateTime forwards here.
		entityProxy.set(SPEED_AT, speedAt, PropertyState.MODIFIED);
	}

	public Long getSpeedAt() {
		return entityProxy.get(SPEED_AT);
	}


	public void setTrimSilence(Boolean trimSilence) {
		// Nullable Boolean, so the stored value can be true, false or null.
		entityProxy.set(TRIM_SILENCE, trimSilence, PropertyState.MODIFIED);
	}

	public Boolean getTrimSilence() {
		return entityProxy.get(TRIM_SILENCE);
	}


	public void setTrimSilenceAt(Long trimSilenceAt) {
		// Stores into the attribute whose column is named "isTrimSilenceAt".
		entityProxy.set(TRIM_SILENCE_AT, trimSilenceAt, PropertyState.MODIFIED);
	}

	public Long getTrimSilenceAt() {
		return entityProxy.get(TRIM_SILENCE_AT);
	}


	public void setVolumeBoost(Float volumeBoost) {
		// Stored unchanged. The declared default "1.0" is only attribute metadata and is not
		// applied here.
		entityProxy.set(VOLUME_BOOST, volumeBoost, PropertyState.MODIFIED);
	}

	public Float getVolumeBoost() {
		return entityProxy.get(VOLUME_BOOST);
	}


	public void setVolumeBoostAt(Long volumeBoostAt) {
		// setVolumeBoostUpdateTime forwards here.
		entityProxy.set(VOLUME_BOOST_AT, volumeBoostAt, PropertyState.MODIFIED);
	}

	public Long getVolumeBoostAt() {
		return entityProxy.get(VOLUME_BOOST_AT);
	}


	public void setOperation(int operation) {
		// Boxes the primitive because the proxy's set takes the attribute's Integer type.
		entityProxy.set(OPERATION, Integer.valueOf(operation), PropertyState.MODIFIED);
	}

	public int getOperation() {
		// The Integer returned by the proxy is auto-unboxed into the int result.
		return entityProxy.get(OPERATION);
	}


	public void setCreateAt(long createAt) {
		// Boxes the primitive for the proxy; setCreateTime routes through this method.
		entityProxy.set(CREATE_AT, Long.valueOf(createAt), PropertyState.MODIFIED);
	}


	public void setUpdateAt(long updateAt) {
		// Boxes the primitive for the proxy; the getter getUpdateAt is near the end of the class.
		entityProxy.set(UPDATE_AT, Long.valueOf(updateAt), PropertyState.MODIFIED);
	}


	public void setLastEid(String lastEid) {
		// Leaves lastEidAt untouched.
		entityProxy.set(LAST_EID, lastEid, PropertyState.MODIFIED);
	}

	public String getLastEid() {
		return entityProxy.get(LAST_EID);
	}


	// attribute metadata: J accesses the value field, K names its getter, L accesses its property state
	static {

		// The column name "channel_id" differs from the field name cid. Queries and the proxy
		// locate the column through the attribute built here.
		final AttributeBuilder<ChannelSettings2, String> cidBuilder =
				new AttributeBuilder<>("channel_id", String.class);
		// This Property reads and writes the private field directly, casting on set. The proxy
		// goes through it for every get and set on CID.
		cidBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).cid;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).cid = (String) value;
				}
			});
		// Records "getCid" as the attribute's property name.
		cidBuilder.setPropertyName("getCid");
		// A second Property exposes cidState, so the proxy keeps per-attribute state on the entity
		// instance itself.
		cidBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).cidState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).cidState = (PropertyState) value;
			}
		});
		// Makes CID the entity's key; no other builder in this block sets a key.
		cidBuilder.setKey(true);
		// Not generated, so the key has to be supplied through setCid before the row is written.
		cidBuilder.setGenerated(false);
		cidBuilder.setReadOnly(false);
		cidBuilder.setLazy(false);
		// Non-nullable, unlike most columns here. Only CID, OPERATION, CREATE_AT and UPDATE_AT set
		// nullable to false.
		cidBuilder.setNullable(false);
		cidBuilder.setUnique(false);
		// Indexed under "channel_settings_index", the same name the type later lists as its single
		// unique table index.
		cidBuilder.setIndexed(true);
		cidBuilder.setIndexNames(new String[]{"channel_settings_index"});
		// Builds the static CID attribute from everything configured on the builder above.
		CID = cidBuilder.build();



		// Each builder from here on repeats the CID pattern: a value Property, a property name, a
		// state Property, the flags and a build. Only the column name, Java type, nullability and
		// default change.
		final AttributeBuilder<ChannelSettings2, Integer> sortBuilder =
				new AttributeBuilder<>("sort", Integer.class);
		sortBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).sort;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).sort = (Integer) value;
				}
			});
		sortBuilder.setPropertyName("getSort");
		sortBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).sortState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).sortState = (PropertyState) value;
			}
		});
		sortBuilder.setGenerated(false);
		sortBuilder.setReadOnly(false);
		sortBuilder.setLazy(false);
		sortBuilder.setNullable(true);
		sortBuilder.setUnique(false);
		// The default is given as text, "-1". It is kept on the attribute and never written into
		// the Java field.
		sortBuilder.setDefaultValue("-1");
		SORT = sortBuilder.build();



		// Column "sortAt" holds a Long, built with a plain Property rather than LongProperty,
		// because the field is a boxed Long.
		final AttributeBuilder<ChannelSettings2, Long> sortAtBuilder =
				new AttributeBuilder<>("sortAt", Long.class);
		sortAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).sortAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).sortAt = (Long) value;
				}
			});
		sortAtBuilder.setPropertyName("getSortAt");
		sortAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).sortAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).sortAtState = (PropertyState) value;
			}
		});
		sortAtBuilder.setGenerated(false);
		sortAtBuilder.setReadOnly(false);
		sortAtBuilder.setLazy(false);
		sortAtBuilder.setNullable(true);
		sortAtBuilder.setUnique(false);
		// "0" as text; for Long columns it has the same form as the Integer defaults.
		sortAtBuilder.setDefaultValue("0");
		SORT_AT = sortAtBuilder.build();



		// Same shape as sortAt: a Long column with default "0".
		final AttributeBuilder<ChannelSettings2, Long> lastEidAtBuilder =
				new AttributeBuilder<>("lastEidAt", Long.class);
		lastEidAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).lastEidAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).lastEidAt = (Long) value;
				}
			});
		lastEidAtBuilder.setPropertyName("getLastEidAt");
		lastEidAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).lastEidAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).lastEidAtState = (PropertyState) value;
			}
		});
		lastEidAtBuilder.setGenerated(false);
		lastEidAtBuilder.setReadOnly(false);
		lastEidAtBuilder.setLazy(false);
		lastEidAtBuilder.setNullable(true);
		lastEidAtBuilder.setUnique(false);
		lastEidAtBuilder.setDefaultValue("0");
		LAST_EID_AT = lastEidAtBuilder.build();



		// playOrder is the Integer column whose default text is "0" rather than "-1".
		final AttributeBuilder<ChannelSettings2, Integer> playOrderBuilder =
				new AttributeBuilder<>("playOrder", Integer.class);
		playOrderBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).playOrder;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).playOrder = (Integer) value;
				}
			});
		playOrderBuilder.setPropertyName("getPlayOrder");
		playOrderBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).playOrderState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).playOrderState = (PropertyState) value;
			}
		});
		playOrderBuilder.setGenerated(false);
		playOrderBuilder.setReadOnly(false);
		playOrderBuilder.setLazy(false);
		playOrderBuilder.setNullable(true);
		playOrderBuilder.setUnique(false);
		playOrderBuilder.setDefaultValue("0");
		PLAY_ORDER = playOrderBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> playOrderAtBuilder =
				new AttributeBuilder<>("playOrderAt", Long.class);
		playOrderAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).playOrderAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).playOrderAt = (Long) value;
				}
			});
		playOrderAtBuilder.setPropertyName("getPlayOrderAt");
		playOrderAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).playOrderAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).playOrderAtState = (PropertyState) value;
			}
		});
		playOrderAtBuilder.setGenerated(false);
		playOrderAtBuilder.setReadOnly(false);
		playOrderAtBuilder.setLazy(false);
		playOrderAtBuilder.setNullable(true);
		playOrderAtBuilder.setUnique(false);
		playOrderAtBuilder.setDefaultValue("0");
		PLAY_ORDER_AT = playOrderAtBuilder.build();



		// Column "filter"; the builder mirrors playOrder, including the "0" default.
		final AttributeBuilder<ChannelSettings2, Integer> filterBuilder =
				new AttributeBuilder<>("filter", Integer.class);
		filterBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).filter;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).filter = (Integer) value;
				}
			});
		filterBuilder.setPropertyName("getFilter");
		filterBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).filterState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).filterState = (PropertyState) value;
			}
		});
		filterBuilder.setGenerated(false);
		filterBuilder.setReadOnly(false);
		filterBuilder.setLazy(false);
		filterBuilder.setNullable(true);
		filterBuilder.setUnique(false);
		filterBuilder.setDefaultValue("0");
		FILTER = filterBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> filterAtBuilder =
				new AttributeBuilder<>("filterAt", Long.class);
		filterAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).filterAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).filterAt = (Long) value;
				}
			});
		filterAtBuilder.setPropertyName("getFilterAt");
		filterAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).filterAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).filterAtState = (PropertyState) value;
			}
		});
		filterAtBuilder.setGenerated(false);
		filterAtBuilder.setReadOnly(false);
		filterAtBuilder.setLazy(false);
		filterAtBuilder.setNullable(true);
		filterAtBuilder.setUnique(false);
		filterAtBuilder.setDefaultValue("0");
		FILTER_AT = filterAtBuilder.build();



		// Column "pageType"; the default below is "-1".
		final AttributeBuilder<ChannelSettings2, Integer> pageTypeBuilder =
				new AttributeBuilder<>("pageType", Integer.class);
		pageTypeBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pageType;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).pageType = (Integer) value;
				}
			});
		pageTypeBuilder.setPropertyName("getPageType");
		pageTypeBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pageTypeState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).pageTypeState = (PropertyState) value;
			}
		});
		pageTypeBuilder.setGenerated(false);
		pageTypeBuilder.setReadOnly(false);
		pageTypeBuilder.setLazy(false);
		pageTypeBuilder.setNullable(true);
		pageTypeBuilder.setUnique(false);
		pageTypeBuilder.setDefaultValue("-1");
		PAGE_TYPE = pageTypeBuilder.build();



		// The property name recorded for this attribute is "getPageTypeAt", matching the getter
		// near the end of the class.
		final AttributeBuilder<ChannelSettings2, Long> pageTypeAtBuilder =
				new AttributeBuilder<>("pageTypeAt", Long.class);
		pageTypeAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pageTypeAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).pageTypeAt = (Long) value;
				}
			});
		pageTypeAtBuilder.setPropertyName("getPageTypeAt");
		pageTypeAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pageTypeAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).pageTypeAtState = (PropertyState) value;
			}
		});
		pageTypeAtBuilder.setGenerated(false);
		pageTypeAtBuilder.setReadOnly(false);
		pageTypeAtBuilder.setLazy(false);
		pageTypeAtBuilder.setNullable(true);
		pageTypeAtBuilder.setUnique(false);
		pageTypeAtBuilder.setDefaultValue("0");
		PAGE_TYPE_AT = pageTypeAtBuilder.build();



		// Column "skipPlayed", Integer with default "-1".
		final AttributeBuilder<ChannelSettings2, Integer> skipPlayedBuilder =
				new AttributeBuilder<>("skipPlayed", Integer.class);
		skipPlayedBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipPlayed;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).skipPlayed = (Integer) value;
				}
			});
		skipPlayedBuilder.setPropertyName("getSkipPlayed");
		skipPlayedBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipPlayedState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).skipPlayedState = (PropertyState) value;
			}
		});
		skipPlayedBuilder.setGenerated(false);
		skipPlayedBuilder.setReadOnly(false);
		skipPlayedBuilder.setLazy(false);
		skipPlayedBuilder.setNullable(true);
		skipPlayedBuilder.setUnique(false);
		skipPlayedBuilder.setDefaultValue("-1");
		SKIP_PLAYED = skipPlayedBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> skipPlayedAtBuilder =
				new AttributeBuilder<>("skipPlayedAt", Long.class);
		skipPlayedAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipPlayedAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).skipPlayedAt = (Long) value;
				}
			});
		skipPlayedAtBuilder.setPropertyName("getSkipPlayedAt");
		skipPlayedAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipPlayedAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).skipPlayedAtState = (PropertyState) value;
			}
		});
		skipPlayedAtBuilder.setGenerated(false);
		skipPlayedAtBuilder.setReadOnly(false);
		skipPlayedAtBuilder.setLazy(false);
		skipPlayedAtBuilder.setNullable(true);
		skipPlayedAtBuilder.setUnique(false);
		skipPlayedAtBuilder.setDefaultValue("0");
		SKIP_PLAYED_AT = skipPlayedAtBuilder.build();



		// Column "autoDelete", Integer with default "-1".
		final AttributeBuilder<ChannelSettings2, Integer> autoDeleteBuilder =
				new AttributeBuilder<>("autoDelete", Integer.class);
		autoDeleteBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDelete;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).autoDelete = (Integer) value;
				}
			});
		autoDeleteBuilder.setPropertyName("getAutoDelete");
		autoDeleteBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDeleteState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).autoDeleteState = (PropertyState) value;
			}
		});
		autoDeleteBuilder.setGenerated(false);
		autoDeleteBuilder.setReadOnly(false);
		autoDeleteBuilder.setLazy(false);
		autoDeleteBuilder.setNullable(true);
		autoDeleteBuilder.setUnique(false);
		autoDeleteBuilder.setDefaultValue("-1");
		AUTO_DELETE = autoDeleteBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> autoDeleteAtBuilder =
				new AttributeBuilder<>("autoDeleteAt", Long.class);
		autoDeleteAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDeleteAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).autoDeleteAt = (Long) value;
				}
			});
		autoDeleteAtBuilder.setPropertyName("getAutoDeleteAt");
		autoDeleteAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDeleteAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).autoDeleteAtState = (PropertyState) value;
			}
		});
		autoDeleteAtBuilder.setGenerated(false);
		autoDeleteAtBuilder.setReadOnly(false);
		autoDeleteAtBuilder.setLazy(false);
		autoDeleteAtBuilder.setNullable(true);
		autoDeleteAtBuilder.setUnique(false);
		autoDeleteAtBuilder.setDefaultValue("0");
		AUTO_DELETE_AT = autoDeleteAtBuilder.build();



		// Column "autoDownloadSaveLimit", Integer with default "-1".
		final AttributeBuilder<ChannelSettings2, Integer> autoDownloadSaveLimitBuilder =
				new AttributeBuilder<>("autoDownloadSaveLimit", Integer.class);
		autoDownloadSaveLimitBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDownloadSaveLimit;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).autoDownloadSaveLimit = (Integer) value;
				}
			});
		autoDownloadSaveLimitBuilder.setPropertyName("getAutoDownloadSaveLimit");
		autoDownloadSaveLimitBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDownloadSaveLimitState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).autoDownloadSaveLimitState = (PropertyState) value;
			}
		});
		autoDownloadSaveLimitBuilder.setGenerated(false);
		autoDownloadSaveLimitBuilder.setReadOnly(false);
		autoDownloadSaveLimitBuilder.setLazy(false);
		autoDownloadSaveLimitBuilder.setNullable(true);
		autoDownloadSaveLimitBuilder.setUnique(false);
		autoDownloadSaveLimitBuilder.setDefaultValue("-1");
		AUTO_DOWNLOAD_SAVE_LIMIT = autoDownloadSaveLimitBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> autoDownloadSaveLimitAtBuilder =
				new AttributeBuilder<>("autoDownloadSaveLimitAt", Long.class);
		autoDownloadSaveLimitAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDownloadSaveLimitAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).autoDownloadSaveLimitAt = (Long) value;
				}
			});
		autoDownloadSaveLimitAtBuilder.setPropertyName("getAutoDownloadSaveLimitAt");
		autoDownloadSaveLimitAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDownloadSaveLimitAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).autoDownloadSaveLimitAtState = (PropertyState) value;
			}
		});
		autoDownloadSaveLimitAtBuilder.setGenerated(false);
		autoDownloadSaveLimitAtBuilder.setReadOnly(false);
		autoDownloadSaveLimitAtBuilder.setLazy(false);
		autoDownloadSaveLimitAtBuilder.setNullable(true);
		autoDownloadSaveLimitAtBuilder.setUnique(false);
		autoDownloadSaveLimitAtBuilder.setDefaultValue("0");
		AUTO_DOWNLOAD_SAVE_LIMIT_AT = autoDownloadSaveLimitAtBuilder.build();



		// Column "pushCount", Integer with default "-1".
		final AttributeBuilder<ChannelSettings2, Integer> pushCountBuilder =
				new AttributeBuilder<>("pushCount", Integer.class);
		pushCountBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pushCount;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).pushCount = (Integer) value;
				}
			});
		pushCountBuilder.setPropertyName("getPushCount");
		pushCountBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pushCountState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).pushCountState = (PropertyState) value;
			}
		});
		pushCountBuilder.setGenerated(false);
		pushCountBuilder.setReadOnly(false);
		pushCountBuilder.setLazy(false);
		pushCountBuilder.setNullable(true);
		pushCountBuilder.setUnique(false);
		pushCountBuilder.setDefaultValue("-1");
		PUSH_COUNT = pushCountBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> pushCountAtBuilder =
				new AttributeBuilder<>("pushCountAt", Long.class);
		pushCountAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pushCountAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).pushCountAt = (Long) value;
				}
			});
		pushCountAtBuilder.setPropertyName("getPushCountAt");
		pushCountAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pushCountAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).pushCountAtState = (PropertyState) value;
			}
		});
		pushCountAtBuilder.setGenerated(false);
		pushCountAtBuilder.setReadOnly(false);
		pushCountAtBuilder.setLazy(false);
		pushCountAtBuilder.setNullable(true);
		pushCountAtBuilder.setUnique(false);
		pushCountAtBuilder.setDefaultValue("0");
		PUSH_COUNT_AT = pushCountAtBuilder.build();



		// skipFirst is a Long setting rather than an Integer one, with default "0".
		final AttributeBuilder<ChannelSettings2, Long> skipFirstBuilder =
				new AttributeBuilder<>("skipFirst", Long.class);
		skipFirstBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipFirst;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).skipFirst = (Long) value;
				}
			});
		skipFirstBuilder.setPropertyName("getSkipFirst");
		skipFirstBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipFirstState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).skipFirstState = (PropertyState) value;
			}
		});
		skipFirstBuilder.setGenerated(false);
		skipFirstBuilder.setReadOnly(false);
		skipFirstBuilder.setLazy(false);
		skipFirstBuilder.setNullable(true);
		skipFirstBuilder.setUnique(false);
		skipFirstBuilder.setDefaultValue("0");
		SKIP_FIRST = skipFirstBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> skipFirstAtBuilder =
				new AttributeBuilder<>("skipFirstAt", Long.class);
		skipFirstAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipFirstAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).skipFirstAt = (Long) value;
				}
			});
		skipFirstAtBuilder.setPropertyName("getSkipFirstAt");
		skipFirstAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipFirstAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).skipFirstAtState = (PropertyState) value;
			}
		});
		skipFirstAtBuilder.setGenerated(false);
		skipFirstAtBuilder.setReadOnly(false);
		skipFirstAtBuilder.setLazy(false);
		skipFirstAtBuilder.setNullable(true);
		skipFirstAtBuilder.setUnique(false);
		skipFirstAtBuilder.setDefaultValue("0");
		SKIP_FIRST_AT = skipFirstAtBuilder.build();



		// Float column; its default below is the text "1.0".
		final AttributeBuilder<ChannelSettings2, Float> speedBuilder =
				new AttributeBuilder<>("speed", Float.class);
		speedBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).speed;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).speed = (Float) value;
				}
			});
		speedBuilder.setPropertyName("getSpeed");
		speedBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).speedState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).speedState = (PropertyState) value;
			}
		});
		speedBuilder.setGenerated(false);
		speedBuilder.setReadOnly(false);
		speedBuilder.setLazy(false);
		speedBuilder.setNullable(true);
		speedBuilder.setUnique(false);
		// The text "1.0" is stored as-is on the attribute, not parsed here.
		speedBuilder.setDefaultValue("1.0");
		SPEED = speedBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> speedAtBuilder =
				new AttributeBuilder<>("speedAt", Long.class);
		speedAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).speedAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).speedAt = (Long) value;
				}
			});
		speedAtBuilder.setPropertyName("getSpeedAt");
		speedAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).speedAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).speedAtState = (PropertyState) value;
			}
		});
		speedAtBuilder.setGenerated(false);
		speedAtBuilder.setReadOnly(false);
		speedAtBuilder.setLazy(false);
		speedAtBuilder.setNullable(true);
		speedAtBuilder.setUnique(false);
		speedAtBuilder.setDefaultValue("0");
		SPEED_AT = speedAtBuilder.build();



		// Boolean column "trimSilence".
		final AttributeBuilder<ChannelSettings2, Boolean> trimSilenceBuilder =
				new AttributeBuilder<>("trimSilence", Boolean.class);
		trimSilenceBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).trimSilence;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).trimSilence = (Boolean) value;
				}
			});
		// Registered as "isTrimSilence", while the class exposes getTrimSilence and
		// setTrimSilence.
		trimSilenceBuilder.setPropertyName("isTrimSilence");
		trimSilenceBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).trimSilenceState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).trimSilenceState = (PropertyState) value;
			}
		});
		trimSilenceBuilder.setGenerated(false);
		trimSilenceBuilder.setReadOnly(false);
		trimSilenceBuilder.setLazy(false);
		trimSilenceBuilder.setNullable(true);
		trimSilenceBuilder.setUnique(false);
		// The Boolean default is given as the text "false".
		trimSilenceBuilder.setDefaultValue("false");
		TRIM_SILENCE = trimSilenceBuilder.build();



		// Its column name "isTrimSilenceAt" differs from the field name trimSilenceAt.
		final AttributeBuilder<ChannelSettings2, Long> trimSilenceAtBuilder =
				new AttributeBuilder<>("isTrimSilenceAt", Long.class);
		trimSilenceAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).trimSilenceAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).trimSilenceAt = (Long) value;
				}
			});
		// The recorded property name is "getIsTrimSilenceAt", while the class's getter is
		// getTrimSilenceAt.
		trimSilenceAtBuilder.setPropertyName("getIsTrimSilenceAt");
		trimSilenceAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).trimSilenceAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).trimSilenceAtState = (PropertyState) value;
			}
		});
		trimSilenceAtBuilder.setGenerated(false);
		trimSilenceAtBuilder.setReadOnly(false);
		trimSilenceAtBuilder.setLazy(false);
		trimSilenceAtBuilder.setNullable(true);
		trimSilenceAtBuilder.setUnique(false);
		trimSilenceAtBuilder.setDefaultValue("0");
		TRIM_SILENCE_AT = trimSilenceAtBuilder.build();



		// Float column "volumeBoost", default "1.0", the same as speed.
		final AttributeBuilder<ChannelSettings2, Float> volumeBoostBuilder =
				new AttributeBuilder<>("volumeBoost", Float.class);
		volumeBoostBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).volumeBoost;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).volumeBoost = (Float) value;
				}
			});
		volumeBoostBuilder.setPropertyName("getVolumeBoost");
		volumeBoostBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).volumeBoostState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).volumeBoostState = (PropertyState) value;
			}
		});
		volumeBoostBuilder.setGenerated(false);
		volumeBoostBuilder.setReadOnly(false);
		volumeBoostBuilder.setLazy(false);
		volumeBoostBuilder.setNullable(true);
		volumeBoostBuilder.setUnique(false);
		volumeBoostBuilder.setDefaultValue("1.0");
		VOLUME_BOOST = volumeBoostBuilder.build();



		final AttributeBuilder<ChannelSettings2, Long> volumeBoostAtBuilder =
				new AttributeBuilder<>("volumeBoostAt", Long.class);
		volumeBoostAtBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).volumeBoostAt;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).volumeBoostAt = (Long) value;
				}
			});
		volumeBoostAtBuilder.setPropertyName("getVolumeBoostAt");
		volumeBoostAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).volumeBoostAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).volumeBoostAtState = (PropertyState) value;
			}
		});
		volumeBoostAtBuilder.setGenerated(false);
		volumeBoostAtBuilder.setReadOnly(false);
		volumeBoostAtBuilder.setLazy(false);
		volumeBoostAtBuilder.setNullable(true);
		volumeBoostAtBuilder.setUnique(false);
		volumeBoostAtBuilder.setDefaultValue("0");
		VOLUME_BOOST_AT = volumeBoostAtBuilder.build();



		// Boolean column "customForThisShow", default "false".
		final AttributeBuilder<ChannelSettings2, Boolean> customForThisShowBuilder =
				new AttributeBuilder<>("customForThisShow", Boolean.class);
		customForThisShowBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).customForThisShow;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).customForThisShow = (Boolean) value;
				}
			});
		customForThisShowBuilder.setPropertyName("getCustomForThisShow");
		customForThisShowBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).customForThisShowState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).customForThisShowState = (PropertyState) value;
			}
		});
		customForThisShowBuilder.setGenerated(false);
		customForThisShowBuilder.setReadOnly(false);
		customForThisShowBuilder.setLazy(false);
		customForThisShowBuilder.setNullable(true);
		customForThisShowBuilder.setUnique(false);
		customForThisShowBuilder.setDefaultValue("false");
		CUSTOM_FOR_THIS_SHOW = customForThisShowBuilder.build();



		// Long pair for customForThisShow, default "0".
		final AttributeBuilder<ChannelSettings2, Long> customForThisShowAtBuilder =
				new AttributeBuilder<>("customForThisShowAt", Long.class);
		customForThisShowAtBuilder.setProperty(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).customForThisShowAt;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).customForThisShowAt = (Long) value;
			}
		});
		customForThisShowAtBuilder.setPropertyName("getCustomForThisShowAt");
		customForThisShowAtBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).customForThisShowAtState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).customForThisShowAtState = (PropertyState) value;
			}
		});
		customForThisShowAtBuilder.setGenerated(false);
		customForThisShowAtBuilder.setReadOnly(false);
		customForThisShowAtBuilder.setLazy(false);
		customForThisShowAtBuilder.setNullable(true);
		customForThisShowAtBuilder.setUnique(false);
		customForThisShowAtBuilder.setDefaultValue("0");
		CUSTOM_FOR_THIS_SHOW_AT = customForThisShowAtBuilder.build();



		// int.class instead of Integer.class declares a primitive attribute, matching the
		// IntProperty below.
		final AttributeBuilder<ChannelSettings2, Integer> operationBuilder =
				new AttributeBuilder<>("operation", int.class);
		// IntProperty adds getInt and setInt, so the proxy can move the value without boxing.
		operationBuilder.setProperty(new IntProperty() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).operation;
				}

				@Override
				public int getInt(Object object) {
					return ((ChannelSettings2) object).operation;
				}

				// Casts to Integer and auto-unboxes, so a null value would throw
				// NullPointerException.
				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).operation = (Integer) value;
				}

				@Override
				public void setInt(Object object, int value) {
					((ChannelSettings2) object).operation = value;
				}
			});
		operationBuilder.setPropertyName("getOperation");
		operationBuilder.setPropertyState(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).operationState;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).operationState = (PropertyState) value;
				}
			});
		operationBuilder.setGenerated(false);
		operationBuilder.setReadOnly(false);
		operationBuilder.setLazy(false);
		// Non-nullable with no default; the primitive field still holds 0 until it is set.
		operationBuilder.setNullable(false);
		operationBuilder.setUnique(false);
		OPERATION = operationBuilder.build();



		// long.class declares a primitive attribute, matching the LongProperty below.
		final AttributeBuilder<ChannelSettings2, Long> createAtBuilder =
				new AttributeBuilder<>("createAt", long.class);
		// LongProperty supplies getLong and setLong for unboxed access.
		createAtBuilder.setProperty(new LongProperty() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).createAt;
				}

				@Override
				public long getLong(Object object) {
					return ((ChannelSettings2) object).createAt;
				}

				// Casts to Long and auto-unboxes, so a null value would throw
				// NullPointerException.
				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).createAt = (Long) value;
				}

				@Override
				public void setLong(Object object, long value) {
					((ChannelSettings2) object).createAt = value;
				}
			});
		createAtBuilder.setPropertyName("getCreateAt");
		createAtBuilder.setPropertyState(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).createAtState;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).createAtState = (PropertyState) value;
				}
			});
		createAtBuilder.setGenerated(false);
		createAtBuilder.setReadOnly(false);
		createAtBuilder.setLazy(false);
		createAtBuilder.setNullable(false);
		createAtBuilder.setUnique(false);
		CREATE_AT = createAtBuilder.build();



		// Built exactly like createAt: primitive long, LongProperty, non-nullable, no default.
		final AttributeBuilder<ChannelSettings2, Long> updateAtBuilder =
				new AttributeBuilder<>("updateAt", long.class);
		updateAtBuilder.setProperty(new LongProperty() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).updateAt;
				}

				@Override
				public long getLong(Object object) {
					return ((ChannelSettings2) object).updateAt;
				}

				// Same unboxing cast as createAt, so null is rejected with NullPointerException.
				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).updateAt = (Long) value;
				}

				@Override
				public void setLong(Object object, long value) {
					((ChannelSettings2) object).updateAt = value;
				}
			});
		updateAtBuilder.setPropertyName("getUpdateAt");
		updateAtBuilder.setPropertyState(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).updateAtState;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).updateAtState = (PropertyState) value;
				}
			});
		updateAtBuilder.setGenerated(false);
		updateAtBuilder.setReadOnly(false);
		updateAtBuilder.setLazy(false);
		updateAtBuilder.setNullable(false);
		updateAtBuilder.setUnique(false);
		UPDATE_AT = updateAtBuilder.build();



		// Column "lastEid", a plain String attribute.
		final AttributeBuilder<ChannelSettings2, String> lastEidBuilder =
				new AttributeBuilder<>("lastEid", String.class);
		lastEidBuilder.setProperty(new Property() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).lastEid;
				}

				@Override
				public void set(Object object, Object value) {
					((ChannelSettings2) object).lastEid = (String) value;
				}
			});
		lastEidBuilder.setPropertyName("getLastEid");
		lastEidBuilder.setPropertyState(new Property() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).lastEidState;
			}

			@Override
			public void set(Object object, Object value) {
				((ChannelSettings2) object).lastEidState = (PropertyState) value;
			}
		});
		lastEidBuilder.setGenerated(false);
		lastEidBuilder.setReadOnly(false);
		lastEidBuilder.setLazy(false);
		lastEidBuilder.setNullable(true);
		// Nullable with no setDefaultValue, unlike lastEidAt.
		lastEidBuilder.setUnique(false);
		LAST_EID = lastEidBuilder.build();


		// build and assign the model to a static instance.
		final TypeBuilder<ChannelSettings2> model =
				new TypeBuilder<>(ChannelSettings2.class, "channel_settings_table");
		// Records AbstractBase as the base type, matching the class's superclass.
		model.setBaseType(AbstractBase.class);
				
		// Marks entities of this type as cacheable.
		model.setCacheable(true);
		// Mutable, so the setters above are how values change.
		model.setImmutable(false);
		model.setReadOnly(false);
		// Not stateless, so the public PropertyState fields are in use.
		model.setStateless(false);
		// Maps to a table, not a view.
		model.setView(false);
		// The factory uses the no-arg constructor. The new instance's proxy is then built from
		// MODEL by the field initializer.
		model.setFactory(new Supplier<ChannelSettings2>() { // instantiates a new instance
			@Override
			public ChannelSettings2 get() {
				return new ChannelSettings2();
			}
		});
		// Returns the instance's own proxy, so the store and the accessors share one set of values
		// and states.
		model.setProxyProvider(new Function<ChannelSettings2, EntityProxy<ChannelSettings2>>() { // supplies the entity's proxy
			@Override
			public EntityProxy<ChannelSettings2> apply(ChannelSettings2 entity) {
				return entity.entityProxy;
			}
		});
		// A one-slot array, filled on the next line. It must be sized for any extra unique index
		// added later.
		model.setTableUniqueIndexes(new java.lang.String[1]);
		// Reuses the index name given to CID's column index.
		model.getTableUniqueIndexes()[0] = "channel_settings_index";
		// All 32 attributes built above are registered here, each once, in an order unrelated to
		// declaration order. A new attribute needs its own addAttribute line or MODEL will not
		// include it.
		model.addAttribute(UPDATE_AT);
		model.addAttribute(LAST_EID_AT);
		model.addAttribute(AUTO_DOWNLOAD_SAVE_LIMIT);
		model.addAttribute(LAST_EID);
		model.addAttribute(TRIM_SILENCE);
		model.addAttribute(SKIP_FIRST);
		model.addAttribute(PAGE_TYPE_AT);
		model.addAttribute(SPEED);
		model.addAttribute(AUTO_DELETE_AT);
		model.addAttribute(AUTO_DOWNLOAD_SAVE_LIMIT_AT);
		model.addAttribute(VOLUME_BOOST_AT);
		model.addAttribute(PUSH_COUNT_AT);
		model.addAttribute(SPEED_AT);
		model.addAttribute(CREATE_AT);
		model.addAttribute(FILTER_AT);
		model.addAttribute(SKIP_PLAYED);
		model.addAttribute(CUSTOM_FOR_THIS_SHOW_AT);
		model.addAttribute(CID);
		model.addAttribute(PAGE_TYPE);
		model.addAttribute(FILTER);
		model.addAttribute(PLAY_ORDER_AT);
		model.addAttribute(PUSH_COUNT);
		model.addAttribute(SORT_AT);
		model.addAttribute(VOLUME_BOOST);
		model.addAttribute(PLAY_ORDER);
		model.addAttribute(AUTO_DELETE);
		model.addAttribute(OPERATION);
		model.addAttribute(SKIP_PLAYED_AT);
		model.addAttribute(SKIP_FIRST_AT);
		model.addAttribute(SORT);
		model.addAttribute(CUSTOM_FOR_THIS_SHOW);
		model.addAttribute(TRIM_SILENCE_AT);
					
		// Built last, after every addAttribute call. The instance field initializer reads MODEL,
		// so no instance should be created in this block before this line.
		MODEL = model.build();
	}

	// The value fields are private so that Kotlin callers go through these accessors and the proxy marks
	// each change MODIFIED (requery's update writes only the modified attributes).
	public Long getPageTypeAt() {
		// May return null, since PAGE_TYPE_AT is nullable.
		return (Long) entityProxy.get(PAGE_TYPE_AT);
	}

	public Long getAutoDownloadSaveLimitAt() {
		// Reads the column that setAutoDownloadSaveLimitAt and setDownloadLimitUpdateTime write.
		return (Long) entityProxy.get(AUTO_DOWNLOAD_SAVE_LIMIT_AT);
	}

	public Long getPushCountAt() {
		// Reads the column that setPushCountAt and setPushModeUpdateTime write.
		return (Long) entityProxy.get(PUSH_COUNT_AT);
	}

	public Boolean getCustomForThisShow() {
		// Returns a nullable Boolean; callers that unbox it must allow for null.
		return (Boolean) entityProxy.get(CUSTOM_FOR_THIS_SHOW);
	}

	public void setCustomForThisShow(Boolean customForThisShow) {
		// Unlike the earlier setters, this one is declared after the static block.
		entityProxy.set(CUSTOM_FOR_THIS_SHOW, customForThisShow, PropertyState.MODIFIED);
	}

	public Long getCustomForThisShowAt() {
		// May return null, since the column is nullable.
		return (Long) entityProxy.get(CUSTOM_FOR_THIS_SHOW_AT);
	}

	public void setCustomForThisShowAt(Long customForThisShowAt) {
		// The only writer of CUSTOM_FOR_THIS_SHOW_AT.
		entityProxy.set(CUSTOM_FOR_THIS_SHOW_AT, customForThisShowAt, PropertyState.MODIFIED);
	}

	public long getCreateAt() {
		// The Long from the proxy is unboxed into the primitive long result.
		return (Long) entityProxy.get(CREATE_AT);
	}

	public long getUpdateAt() {
		// Unboxed the same way as getCreateAt.
		return (Long) entityProxy.get(UPDATE_AT);
	}

	// The names ChannelSettingDatabase.createDefault writes, on this table's columns.
	public void setCreateTime(long createTime) {
		// Forwards to setCreateAt, so the MODIFIED mark is applied there.
		setCreateAt(createTime);
	}

	public void setSkipStart(Integer skipStart) {
		// Null stays null, and any other value is widened through longValue: 45 becomes 45L in the
		// skipFirst column. Integer to Long cannot overflow.
		setSkipFirst(skipStart == null ? null : Long.valueOf(skipStart.longValue()));
	}

	public void setSkipStartUpdateTime(Long time) {
		// Writes SKIP_FIRST_AT through setSkipFirstAt.
		setSkipFirstAt(time);
	}

	public void setSortOrder(Integer sortOrder) {
		// Writes the sort column unchanged through setSort.
		setSort(sortOrder);
	}

	public void setSortOrderUpdateTime(Long time) {
		// Writes SORT_AT through setSortAt.
		setSortAt(time);
	}

	public void setAutoDeleteUpdateTime(Long time) {
		// Writes AUTO_DELETE_AT; there is no alias for autoDelete itself.
		setAutoDeleteAt(time);
	}

	public void setDownloadLimit(Integer limit) {
		// Writes AUTO_DOWNLOAD_SAVE_LIMIT through setAutoDownloadSaveLimit.
		setAutoDownloadSaveLimit(limit);
	}

	public void setDownloadLimitUpdateTime(Long time) {
		// Writes AUTO_DOWNLOAD_SAVE_LIMIT_AT through setAutoDownloadSaveLimitAt.
		setAutoDownloadSaveLimitAt(time);
	}

	public void setPushMode(Integer pushMode) {
		// Writes the pushCount column, so pushMode and pushCount are one stored value.
		setPushCount(pushMode);
	}

	public void setPushModeUpdateTime(Long time) {
		// Writes PUSH_COUNT_AT through setPushCountAt.
		setPushCountAt(time);
	}

	public void setVolumeBoostUpdateTime(Long time) {
		// Writes VOLUME_BOOST_AT; the boost value itself has no alias.
		setVolumeBoostAt(time);
	}

	public void setPlaybackSpeed(Float speed) {
		// Writes the speed column through setSpeed.
		setSpeed(speed);
	}

	public void setPlaybackSpeedUpdateTime(Long time) {
		// Writes SPEED_AT through setSpeedAt.
		setSpeedAt(time);
	}
}
