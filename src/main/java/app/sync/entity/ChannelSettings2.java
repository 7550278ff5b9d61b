package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * represents the full model for an EntityProxy instance.
 */
public class ChannelSettings2 extends AbstractBase implements o3.b.i {

	/**
	 * Each attribute is a trio: a static descriptor built in the static block, a raw value field
	 * that the descriptor's accessor reads and writes, and a PropertyState field for that value.
	 */
	public static final o3.b.p.j<ChannelSettings2, String> CID;

	/**
	 * The column name is "channel_id", not "cid". This is the only attribute tagged with the index
	 * name and the only one with q and t set.
	 */
	public String cid;

	/**
	 * Assigning the public cid field directly leaves cidState unchanged. Only setCid goes through
	 * the proxy and marks the value MODIFIED, and the same holds for every value and state pair in
	 * this class.
	 */
	public PropertyState cidState;

	public static final o3.b.p.j<ChannelSettings2, Integer> SORT;

	public Integer sort;

	public PropertyState sortState;

	/**
	 * Every setting from sort through customForThisShow has a Long companion whose name ends in
	 * At. Each of those companions gets h = "0" in the static block.
	 */
	public static final o3.b.p.j<ChannelSettings2, Long> SORT_AT;

	public Long sortAt;

	public PropertyState sortAtState;

	public static final o3.b.p.j<ChannelSettings2, Long> LAST_EID_AT;

	public Long lastEidAt;

	public PropertyState lastEidAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> PLAY_ORDER;

	public Integer playOrder;

	public PropertyState playOrderState;

	public static final o3.b.p.j<ChannelSettings2, Long> PLAY_ORDER_AT;

	public Long playOrderAt;

	public PropertyState playOrderAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> FILTER;

	public Integer filter;

	public PropertyState filterState;

	public static final o3.b.p.j<ChannelSettings2, Long> FILTER_AT;

	public Long filterAt;

	public PropertyState filterAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> PAGE_TYPE;

	public Integer pageType;

	public PropertyState pageTypeState;

	public static final o3.b.p.j<ChannelSettings2, Long> PAGE_TYPE_AT;

	public Long pageTypeAt;

	public PropertyState pageTypeAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> SKIP_PLAYED;

	public Integer skipPlayed;

	public PropertyState skipPlayedState;

	public static final o3.b.p.j<ChannelSettings2, Long> SKIP_PLAYED_AT;

	public Long skipPlayedAt;

	public PropertyState skipPlayedAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> AUTO_DELETE;

	public Integer autoDelete;

	public PropertyState autoDeleteState;

	public static final o3.b.p.j<ChannelSettings2, Long> AUTO_DELETE_AT;

	public Long autoDeleteAt;

	public PropertyState autoDeleteAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> AUTO_DOWNLOAD_SAVE_LIMIT;

	public Integer autoDownloadSaveLimit;

	public PropertyState autoDownloadSaveLimitState;

	public static final o3.b.p.j<ChannelSettings2, Long> AUTO_DOWNLOAD_SAVE_LIMIT_AT;

	public Long autoDownloadSaveLimitAt;

	public PropertyState autoDownloadSaveLimitAtState;

	public static final o3.b.p.j<ChannelSettings2, Integer> PUSH_COUNT;

	public Integer pushCount;

	public PropertyState pushCountState;

	public static final o3.b.p.j<ChannelSettings2, Long> PUSH_COUNT_AT;

	public Long pushCountAt;

	public PropertyState pushCountAtState;

	public static final o3.b.p.j<ChannelSettings2, Long> SKIP_FIRST;

	public Long skipFirst;

	public PropertyState skipFirstState;

	public static final o3.b.p.j<ChannelSettings2, Long> SKIP_FIRST_AT;

	public Long skipFirstAt;

	public PropertyState skipFirstAtState;

	/**
	 * Speed is a Float with h "1.0", so its value is not an integer code like the Integer
	 * settings.
	 */
	public static final o3.b.p.j<ChannelSettings2, Float> SPEED;

	public Float speed;

	public PropertyState speedState;

	public static final o3.b.p.j<ChannelSettings2, Long> SPEED_AT;

	public Long speedAt;

	public PropertyState speedAtState;

	public static final o3.b.p.j<ChannelSettings2, Boolean> TRIM_SILENCE;

	public Boolean trimSilence;

	public PropertyState trimSilenceState;

	public static final o3.b.p.j<ChannelSettings2, Long> TRIM_SILENCE_AT;

	public Long trimSilenceAt;

	public PropertyState trimSilenceAtState;

	public static final o3.b.p.j<ChannelSettings2, Float> VOLUME_BOOST;

	public Float volumeBoost;

	public PropertyState volumeBoostState;

	public static final o3.b.p.j<ChannelSettings2, Long> VOLUME_BOOST_AT;

	public Long volumeBoostAt;

	public PropertyState volumeBoostAtState;

	public static final o3.b.p.j<ChannelSettings2, Boolean> CUSTOM_FOR_THIS_SHOW;

	public Boolean customForThisShow;

	public PropertyState customForThisShowState;

	public static final o3.b.p.j<ChannelSettings2, Long> CUSTOM_FOR_THIS_SHOW_AT;

	public Long customForThisShowAt;

	public PropertyState customForThisShowAtState;

	/**
	 * The operation, createAt and updateAt fields are primitive, so they hold 0 until written and
	 * can never be null. Their descriptors use accessors with int or long overloads.
	 */
	public static final o3.b.p.j<ChannelSettings2, Integer> OPERATION;

	public int operation;

	public PropertyState operationState;

	public static final o3.b.p.j<ChannelSettings2, Long> CREATE_AT;

	public long createAt;

	public PropertyState createAtState;

	public static final o3.b.p.j<ChannelSettings2, Long> UPDATE_AT;

	public long updateAt;

	public PropertyState updateAtState;

	/**
	 * Unlike the other settings, lastEid is a String with no h value. Its companion lastEidAt is
	 * declared near the top, between sortAt and playOrder.
	 */
	public static final o3.b.p.j<ChannelSettings2, String> LAST_EID;

	public String lastEid;

	public PropertyState lastEidState;

	// entity type built from all attributes above
	public static final o3.b.p.l<ChannelSettings2> MODEL;

	/**
	 * The hash comes from the proxy, as does equality below, so the two stay consistent with each
	 * other.
	 */
	@Override
	public int hashCode() {
		return entityProxy.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// A null or non-ChannelSettings2 argument fails the instanceof test and yields false
		// before the cast runs.
		return o instanceof ChannelSettings2 && ((ChannelSettings2)o).entityProxy.equals(entityProxy);
	}

	@Override
	public String toString() {
		// The text comes from the proxy, not from the raw fields.
		return entityProxy.toString();
	}

	// holds the proxy instance
	public final transient o3.b.q.f<ChannelSettings2> entityProxy =
			new o3.b.q.f<>(this, MODEL);

	// accessors read and write through the proxy; setters mark the value as modified

	public void setCid(String cid) {
		// Every setter passes MODIFIED unconditionally. Nothing in this class compares the new
		// value with the current one first.
		entityProxy.a(CID, cid, PropertyState.MODIFIED);
	}

	public String getCid() {
		// Reads through the proxy rather than the cid field. A value written straight into the
		// field is not necessarily what this returns.
		return entityProxy.b(CID);
	}


	public void setSort(Integer sort) {
		entityProxy.a(SORT, sort, PropertyState.MODIFIED);
	}

	public Integer getSort() {
		return entityProxy.b(SORT);
	}


	public void setSortAt(Long sortAt) {
		entityProxy.a(SORT_AT, sortAt, PropertyState.MODIFIED);
	}

	public Long getSortAt() {
		return entityProxy.b(SORT_AT);
	}


	public void setLastEidAt(Long lastEidAt) {
		entityProxy.a(LAST_EID_AT, lastEidAt, PropertyState.MODIFIED);
	}

	public Long getLastEidAt() {
		return entityProxy.b(LAST_EID_AT);
	}


	public void setPlayOrder(Integer playOrder) {
		entityProxy.a(PLAY_ORDER, playOrder, PropertyState.MODIFIED);
	}

	public Integer getPlayOrder() {
		return entityProxy.b(PLAY_ORDER);
	}


	public void setPlayOrderAt(Long playOrderAt) {
		entityProxy.a(PLAY_ORDER_AT, playOrderAt, PropertyState.MODIFIED);
	}

	public Long getPlayOrderAt() {
		return entityProxy.b(PLAY_ORDER_AT);
	}


	public void setFilter(Integer filter) {
		entityProxy.a(FILTER, filter, PropertyState.MODIFIED);
	}

	public Integer getFilter() {
		return entityProxy.b(FILTER);
	}


	public void setFilterAt(Long filterAt) {
		entityProxy.a(FILTER_AT, filterAt, PropertyState.MODIFIED);
	}

	public Long getFilterAt() {
		return entityProxy.b(FILTER_AT);
	}


	public void setPageType(Integer pageType) {
		entityProxy.a(PAGE_TYPE, pageType, PropertyState.MODIFIED);
	}

	public Integer getPageType() {
		return entityProxy.b(PAGE_TYPE);
	}


	public void setPageTypeAt(Long pageTypeAt) {
		entityProxy.a(PAGE_TYPE_AT, pageTypeAt, PropertyState.MODIFIED);
	}


	public void setSkipPlayed(Integer skipPlayed) {
		entityProxy.a(SKIP_PLAYED, skipPlayed, PropertyState.MODIFIED);
	}

	public Integer getSkipPlayed() {
		return entityProxy.b(SKIP_PLAYED);
	}


	public void setSkipPlayedAt(Long skipPlayedAt) {
		entityProxy.a(SKIP_PLAYED_AT, skipPlayedAt, PropertyState.MODIFIED);
	}

	public Long getSkipPlayedAt() {
		return entityProxy.b(SKIP_PLAYED_AT);
	}


	public void setAutoDelete(Integer autoDelete) {
		entityProxy.a(AUTO_DELETE, autoDelete, PropertyState.MODIFIED);
	}

	public Integer getAutoDelete() {
		return entityProxy.b(AUTO_DELETE);
	}


	public void setAutoDeleteAt(Long autoDeleteAt) {
		entityProxy.a(AUTO_DELETE_AT, autoDeleteAt, PropertyState.MODIFIED);
	}

	public Long getAutoDeleteAt() {
		return entityProxy.b(AUTO_DELETE_AT);
	}


	public void setAutoDownloadSaveLimit(Integer autoDownloadSaveLimit) {
		entityProxy.a(AUTO_DOWNLOAD_SAVE_LIMIT, autoDownloadSaveLimit, PropertyState.MODIFIED);
	}

	public Integer getAutoDownloadSaveLimit() {
		return entityProxy.b(AUTO_DOWNLOAD_SAVE_LIMIT);
	}


	public void setAutoDownloadSaveLimitAt(Long autoDownloadSaveLimitAt) {
		entityProxy.a(AUTO_DOWNLOAD_SAVE_LIMIT_AT, autoDownloadSaveLimitAt, PropertyState.MODIFIED);
	}


	public void setPushCount(Integer pushCount) {
		entityProxy.a(PUSH_COUNT, pushCount, PropertyState.MODIFIED);
	}

	public Integer getPushCount() {
		return entityProxy.b(PUSH_COUNT);
	}


	public void setPushCountAt(Long pushCountAt) {
		entityProxy.a(PUSH_COUNT_AT, pushCountAt, PropertyState.MODIFIED);
	}


	public void setSkipFirst(Long skipFirst) {
		entityProxy.a(SKIP_FIRST, skipFirst, PropertyState.MODIFIED);
	}

	public Long getSkipFirst() {
		return entityProxy.b(SKIP_FIRST);
	}


	public void setSkipFirstAt(Long skipFirstAt) {
		entityProxy.a(SKIP_FIRST_AT, skipFirstAt, PropertyState.MODIFIED);
	}

	public Long getSkipFirstAt() {
		return entityProxy.b(SKIP_FIRST_AT);
	}


	public void setSpeed(Float speed) {
		entityProxy.a(SPEED, speed, PropertyState.MODIFIED);
	}

	public Float getSpeed() {
		return entityProxy.b(SPEED);
	}


	public void setSpeedAt(Long speedAt) {
		entityProxy.a(SPEED_AT, speedAt, PropertyState.MODIFIED);
	}

	public Long getSpeedAt() {
		return entityProxy.b(SPEED_AT);
	}


	public void setTrimSilence(Boolean trimSilence) {
		entityProxy.a(TRIM_SILENCE, trimSilence, PropertyState.MODIFIED);
	}

	public Boolean getTrimSilence() {
		return entityProxy.b(TRIM_SILENCE);
	}


	public void setTrimSilenceAt(Long trimSilenceAt) {
		entityProxy.a(TRIM_SILENCE_AT, trimSilenceAt, PropertyState.MODIFIED);
	}

	public Long getTrimSilenceAt() {
		return entityProxy.b(TRIM_SILENCE_AT);
	}


	public void setVolumeBoost(Float volumeBoost) {
		entityProxy.a(VOLUME_BOOST, volumeBoost, PropertyState.MODIFIED);
	}

	public Float getVolumeBoost() {
		return entityProxy.b(VOLUME_BOOST);
	}


	public void setVolumeBoostAt(Long volumeBoostAt) {
		entityProxy.a(VOLUME_BOOST_AT, volumeBoostAt, PropertyState.MODIFIED);
	}

	public Long getVolumeBoostAt() {
		return entityProxy.b(VOLUME_BOOST_AT);
	}


	/**
	 * The int is boxed because the OPERATION descriptor is typed Integer.
	 */
	public void setOperation(int operation) {
		entityProxy.a(OPERATION, Integer.valueOf(operation), PropertyState.MODIFIED);
	}

	public int getOperation() {
		// The proxy's Integer is unboxed to int here, so a null value for OPERATION would throw
		// NullPointerException.
		return entityProxy.b(OPERATION);
	}


	public void setCreateAt(long createAt) {
		// The long is boxed because the CREATE_AT descriptor is typed Long.
		entityProxy.a(CREATE_AT, Long.valueOf(createAt), PropertyState.MODIFIED);
	}


	public void setUpdateAt(long updateAt) {
		// The long is boxed because the UPDATE_AT descriptor is typed Long.
		entityProxy.a(UPDATE_AT, Long.valueOf(updateAt), PropertyState.MODIFIED);
	}


	public void setLastEid(String lastEid) {
		entityProxy.a(LAST_EID, lastEid, PropertyState.MODIFIED);
	}

	public String getLastEid() {
		return entityProxy.b(LAST_EID);
	}


	// attribute metadata: J accesses the value field, K names its getter, L accesses its property state
	static {

		final o3.b.p.b<ChannelSettings2, String> cidBuilder =
				new o3.b.p.b<>("channel_id", String.class);
		// The casts in these accessors assume the object passed is a ChannelSettings2. Any other
		// type throws ClassCastException, and a value of the wrong type fails the same way.
		cidBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).cid;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).cid = (String) value;
				}
			};
		cidBuilder.K = "getCid";
		cidBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).cidState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).cidState = (PropertyState) value;
			}
		};
		cidBuilder.q = true;
		cidBuilder.s = false;
		cidBuilder.x = false;
		cidBuilder.u = false;
		cidBuilder.w = false;
		cidBuilder.y = false;
		cidBuilder.t = true;
		// The index name here must match model.p[0], which repeats the same string.
		cidBuilder.a(new String[]{"channel_settings_index"});
		CID = new o3.b.p.g<>(cidBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> sortBuilder =
				new o3.b.p.b<>("sort", Integer.class);
		sortBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).sort;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).sort = (Integer) value;
				}
			};
		sortBuilder.K = "getSort";
		sortBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).sortState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).sortState = (PropertyState) value;
			}
		};
		sortBuilder.s = false;
		sortBuilder.x = false;
		sortBuilder.u = false;
		sortBuilder.w = true;
		sortBuilder.y = false;
		// Six settings get h = "-1": sort, pageType, skipPlayed, autoDelete, autoDownloadSaveLimit
		// and pushCount. The settings playOrder, filter and skipFirst get "0" instead.
		sortBuilder.h = "-1";
		SORT = new o3.b.p.g<>(sortBuilder);



		final o3.b.p.b<ChannelSettings2, Long> sortAtBuilder =
				new o3.b.p.b<>("sortAt", Long.class);
		sortAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).sortAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).sortAt = (Long) value;
				}
			};
		sortAtBuilder.K = "getSortAt";
		sortAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).sortAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).sortAtState = (PropertyState) value;
			}
		};
		sortAtBuilder.s = false;
		sortAtBuilder.x = false;
		sortAtBuilder.u = false;
		sortAtBuilder.w = true;
		sortAtBuilder.y = false;
		sortAtBuilder.h = "0";
		SORT_AT = new o3.b.p.g<>(sortAtBuilder);



		final o3.b.p.b<ChannelSettings2, Long> lastEidAtBuilder =
				new o3.b.p.b<>("lastEidAt", Long.class);
		lastEidAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).lastEidAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).lastEidAt = (Long) value;
				}
			};
		lastEidAtBuilder.K = "getLastEidAt";
		lastEidAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).lastEidAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).lastEidAtState = (PropertyState) value;
			}
		};
		lastEidAtBuilder.s = false;
		lastEidAtBuilder.x = false;
		lastEidAtBuilder.u = false;
		lastEidAtBuilder.w = true;
		lastEidAtBuilder.y = false;
		lastEidAtBuilder.h = "0";
		LAST_EID_AT = new o3.b.p.g<>(lastEidAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> playOrderBuilder =
				new o3.b.p.b<>("playOrder", Integer.class);
		playOrderBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).playOrder;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).playOrder = (Integer) value;
				}
			};
		playOrderBuilder.K = "getPlayOrder";
		playOrderBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).playOrderState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).playOrderState = (PropertyState) value;
			}
		};
		playOrderBuilder.s = false;
		playOrderBuilder.x = false;
		playOrderBuilder.u = false;
		playOrderBuilder.w = true;
		playOrderBuilder.y = false;
		playOrderBuilder.h = "0";
		PLAY_ORDER = new o3.b.p.g<>(playOrderBuilder);



		final o3.b.p.b<ChannelSettings2, Long> playOrderAtBuilder =
				new o3.b.p.b<>("playOrderAt", Long.class);
		playOrderAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).playOrderAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).playOrderAt = (Long) value;
				}
			};
		playOrderAtBuilder.K = "getPlayOrderAt";
		playOrderAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).playOrderAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).playOrderAtState = (PropertyState) value;
			}
		};
		playOrderAtBuilder.s = false;
		playOrderAtBuilder.x = false;
		playOrderAtBuilder.u = false;
		playOrderAtBuilder.w = true;
		playOrderAtBuilder.y = false;
		playOrderAtBuilder.h = "0";
		PLAY_ORDER_AT = new o3.b.p.g<>(playOrderAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> filterBuilder =
				new o3.b.p.b<>("filter", Integer.class);
		filterBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).filter;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).filter = (Integer) value;
				}
			};
		filterBuilder.K = "getFilter";
		filterBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).filterState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).filterState = (PropertyState) value;
			}
		};
		filterBuilder.s = false;
		filterBuilder.x = false;
		filterBuilder.u = false;
		filterBuilder.w = true;
		filterBuilder.y = false;
		filterBuilder.h = "0";
		FILTER = new o3.b.p.g<>(filterBuilder);



		final o3.b.p.b<ChannelSettings2, Long> filterAtBuilder =
				new o3.b.p.b<>("filterAt", Long.class);
		filterAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).filterAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).filterAt = (Long) value;
				}
			};
		filterAtBuilder.K = "getFilterAt";
		filterAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).filterAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).filterAtState = (PropertyState) value;
			}
		};
		filterAtBuilder.s = false;
		filterAtBuilder.x = false;
		filterAtBuilder.u = false;
		filterAtBuilder.w = true;
		filterAtBuilder.y = false;
		filterAtBuilder.h = "0";
		FILTER_AT = new o3.b.p.g<>(filterAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> pageTypeBuilder =
				new o3.b.p.b<>("pageType", Integer.class);
		pageTypeBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pageType;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).pageType = (Integer) value;
				}
			};
		pageTypeBuilder.K = "getPageType";
		pageTypeBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pageTypeState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).pageTypeState = (PropertyState) value;
			}
		};
		pageTypeBuilder.s = false;
		pageTypeBuilder.x = false;
		pageTypeBuilder.u = false;
		pageTypeBuilder.w = true;
		pageTypeBuilder.y = false;
		pageTypeBuilder.h = "-1";
		PAGE_TYPE = new o3.b.p.g<>(pageTypeBuilder);



		final o3.b.p.b<ChannelSettings2, Long> pageTypeAtBuilder =
				new o3.b.p.b<>("pageTypeAt", Long.class);
		pageTypeAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pageTypeAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).pageTypeAt = (Long) value;
				}
			};
		pageTypeAtBuilder.K = "getPageTypeAt";
		pageTypeAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pageTypeAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).pageTypeAtState = (PropertyState) value;
			}
		};
		pageTypeAtBuilder.s = false;
		pageTypeAtBuilder.x = false;
		pageTypeAtBuilder.u = false;
		pageTypeAtBuilder.w = true;
		pageTypeAtBuilder.y = false;
		pageTypeAtBuilder.h = "0";
		PAGE_TYPE_AT = new o3.b.p.g<>(pageTypeAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> skipPlayedBuilder =
				new o3.b.p.b<>("skipPlayed", Integer.class);
		skipPlayedBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipPlayed;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).skipPlayed = (Integer) value;
				}
			};
		skipPlayedBuilder.K = "getSkipPlayed";
		skipPlayedBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipPlayedState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).skipPlayedState = (PropertyState) value;
			}
		};
		skipPlayedBuilder.s = false;
		skipPlayedBuilder.x = false;
		skipPlayedBuilder.u = false;
		skipPlayedBuilder.w = true;
		skipPlayedBuilder.y = false;
		skipPlayedBuilder.h = "-1";
		SKIP_PLAYED = new o3.b.p.g<>(skipPlayedBuilder);



		final o3.b.p.b<ChannelSettings2, Long> skipPlayedAtBuilder =
				new o3.b.p.b<>("skipPlayedAt", Long.class);
		skipPlayedAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipPlayedAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).skipPlayedAt = (Long) value;
				}
			};
		skipPlayedAtBuilder.K = "getSkipPlayedAt";
		skipPlayedAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipPlayedAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).skipPlayedAtState = (PropertyState) value;
			}
		};
		skipPlayedAtBuilder.s = false;
		skipPlayedAtBuilder.x = false;
		skipPlayedAtBuilder.u = false;
		skipPlayedAtBuilder.w = true;
		skipPlayedAtBuilder.y = false;
		skipPlayedAtBuilder.h = "0";
		SKIP_PLAYED_AT = new o3.b.p.g<>(skipPlayedAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> autoDeleteBuilder =
				new o3.b.p.b<>("autoDelete", Integer.class);
		autoDeleteBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDelete;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).autoDelete = (Integer) value;
				}
			};
		autoDeleteBuilder.K = "getAutoDelete";
		autoDeleteBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDeleteState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).autoDeleteState = (PropertyState) value;
			}
		};
		autoDeleteBuilder.s = false;
		autoDeleteBuilder.x = false;
		autoDeleteBuilder.u = false;
		autoDeleteBuilder.w = true;
		autoDeleteBuilder.y = false;
		autoDeleteBuilder.h = "-1";
		AUTO_DELETE = new o3.b.p.g<>(autoDeleteBuilder);



		final o3.b.p.b<ChannelSettings2, Long> autoDeleteAtBuilder =
				new o3.b.p.b<>("autoDeleteAt", Long.class);
		autoDeleteAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDeleteAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).autoDeleteAt = (Long) value;
				}
			};
		autoDeleteAtBuilder.K = "getAutoDeleteAt";
		autoDeleteAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDeleteAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).autoDeleteAtState = (PropertyState) value;
			}
		};
		autoDeleteAtBuilder.s = false;
		autoDeleteAtBuilder.x = false;
		autoDeleteAtBuilder.u = false;
		autoDeleteAtBuilder.w = true;
		autoDeleteAtBuilder.y = false;
		autoDeleteAtBuilder.h = "0";
		AUTO_DELETE_AT = new o3.b.p.g<>(autoDeleteAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> autoDownloadSaveLimitBuilder =
				new o3.b.p.b<>("autoDownloadSaveLimit", Integer.class);
		autoDownloadSaveLimitBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDownloadSaveLimit;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).autoDownloadSaveLimit = (Integer) value;
				}
			};
		autoDownloadSaveLimitBuilder.K = "getAutoDownloadSaveLimit";
		autoDownloadSaveLimitBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDownloadSaveLimitState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).autoDownloadSaveLimitState = (PropertyState) value;
			}
		};
		autoDownloadSaveLimitBuilder.s = false;
		autoDownloadSaveLimitBuilder.x = false;
		autoDownloadSaveLimitBuilder.u = false;
		autoDownloadSaveLimitBuilder.w = true;
		autoDownloadSaveLimitBuilder.y = false;
		autoDownloadSaveLimitBuilder.h = "-1";
		AUTO_DOWNLOAD_SAVE_LIMIT = new o3.b.p.g<>(autoDownloadSaveLimitBuilder);



		final o3.b.p.b<ChannelSettings2, Long> autoDownloadSaveLimitAtBuilder =
				new o3.b.p.b<>("autoDownloadSaveLimitAt", Long.class);
		autoDownloadSaveLimitAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).autoDownloadSaveLimitAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).autoDownloadSaveLimitAt = (Long) value;
				}
			};
		autoDownloadSaveLimitAtBuilder.K = "getAutoDownloadSaveLimitAt";
		autoDownloadSaveLimitAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).autoDownloadSaveLimitAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).autoDownloadSaveLimitAtState = (PropertyState) value;
			}
		};
		autoDownloadSaveLimitAtBuilder.s = false;
		autoDownloadSaveLimitAtBuilder.x = false;
		autoDownloadSaveLimitAtBuilder.u = false;
		autoDownloadSaveLimitAtBuilder.w = true;
		autoDownloadSaveLimitAtBuilder.y = false;
		autoDownloadSaveLimitAtBuilder.h = "0";
		AUTO_DOWNLOAD_SAVE_LIMIT_AT = new o3.b.p.g<>(autoDownloadSaveLimitAtBuilder);



		final o3.b.p.b<ChannelSettings2, Integer> pushCountBuilder =
				new o3.b.p.b<>("pushCount", Integer.class);
		pushCountBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pushCount;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).pushCount = (Integer) value;
				}
			};
		pushCountBuilder.K = "getPushCount";
		pushCountBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pushCountState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).pushCountState = (PropertyState) value;
			}
		};
		pushCountBuilder.s = false;
		pushCountBuilder.x = false;
		pushCountBuilder.u = false;
		pushCountBuilder.w = true;
		pushCountBuilder.y = false;
		pushCountBuilder.h = "-1";
		PUSH_COUNT = new o3.b.p.g<>(pushCountBuilder);



		final o3.b.p.b<ChannelSettings2, Long> pushCountAtBuilder =
				new o3.b.p.b<>("pushCountAt", Long.class);
		pushCountAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).pushCountAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).pushCountAt = (Long) value;
				}
			};
		pushCountAtBuilder.K = "getPushCountAt";
		pushCountAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).pushCountAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).pushCountAtState = (PropertyState) value;
			}
		};
		pushCountAtBuilder.s = false;
		pushCountAtBuilder.x = false;
		pushCountAtBuilder.u = false;
		pushCountAtBuilder.w = true;
		pushCountAtBuilder.y = false;
		pushCountAtBuilder.h = "0";
		PUSH_COUNT_AT = new o3.b.p.g<>(pushCountAtBuilder);



		final o3.b.p.b<ChannelSettings2, Long> skipFirstBuilder =
				new o3.b.p.b<>("skipFirst", Long.class);
		skipFirstBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipFirst;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).skipFirst = (Long) value;
				}
			};
		skipFirstBuilder.K = "getSkipFirst";
		skipFirstBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipFirstState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).skipFirstState = (PropertyState) value;
			}
		};
		skipFirstBuilder.s = false;
		skipFirstBuilder.x = false;
		skipFirstBuilder.u = false;
		skipFirstBuilder.w = true;
		skipFirstBuilder.y = false;
		skipFirstBuilder.h = "0";
		SKIP_FIRST = new o3.b.p.g<>(skipFirstBuilder);



		final o3.b.p.b<ChannelSettings2, Long> skipFirstAtBuilder =
				new o3.b.p.b<>("skipFirstAt", Long.class);
		skipFirstAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).skipFirstAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).skipFirstAt = (Long) value;
				}
			};
		skipFirstAtBuilder.K = "getSkipFirstAt";
		skipFirstAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).skipFirstAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).skipFirstAtState = (PropertyState) value;
			}
		};
		skipFirstAtBuilder.s = false;
		skipFirstAtBuilder.x = false;
		skipFirstAtBuilder.u = false;
		skipFirstAtBuilder.w = true;
		skipFirstAtBuilder.y = false;
		skipFirstAtBuilder.h = "0";
		SKIP_FIRST_AT = new o3.b.p.g<>(skipFirstAtBuilder);



		final o3.b.p.b<ChannelSettings2, Float> speedBuilder =
				new o3.b.p.b<>("speed", Float.class);
		speedBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).speed;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).speed = (Float) value;
				}
			};
		speedBuilder.K = "getSpeed";
		speedBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).speedState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).speedState = (PropertyState) value;
			}
		};
		speedBuilder.s = false;
		speedBuilder.x = false;
		speedBuilder.u = false;
		speedBuilder.w = true;
		speedBuilder.y = false;
		// The h value is text written in the literal form of the attribute's type: "1.0" for the
		// Float settings speed and volumeBoost, and "false" for the Boolean ones.
		speedBuilder.h = "1.0";
		SPEED = new o3.b.p.g<>(speedBuilder);



		final o3.b.p.b<ChannelSettings2, Long> speedAtBuilder =
				new o3.b.p.b<>("speedAt", Long.class);
		speedAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).speedAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).speedAt = (Long) value;
				}
			};
		speedAtBuilder.K = "getSpeedAt";
		speedAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).speedAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).speedAtState = (PropertyState) value;
			}
		};
		speedAtBuilder.s = false;
		speedAtBuilder.x = false;
		speedAtBuilder.u = false;
		speedAtBuilder.w = true;
		speedAtBuilder.y = false;
		speedAtBuilder.h = "0";
		SPEED_AT = new o3.b.p.g<>(speedAtBuilder);



		final o3.b.p.b<ChannelSettings2, Boolean> trimSilenceBuilder =
				new o3.b.p.b<>("trimSilence", Boolean.class);
		trimSilenceBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).trimSilence;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).trimSilence = (Boolean) value;
				}
			};
		trimSilenceBuilder.K = "isTrimSilence";
		trimSilenceBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).trimSilenceState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).trimSilenceState = (PropertyState) value;
			}
		};
		trimSilenceBuilder.s = false;
		trimSilenceBuilder.x = false;
		trimSilenceBuilder.u = false;
		trimSilenceBuilder.w = true;
		trimSilenceBuilder.y = false;
		// This is the Boolean literal form, and customForThisShow uses the same "false".
		trimSilenceBuilder.h = "false";
		TRIM_SILENCE = new o3.b.p.g<>(trimSilenceBuilder);



		// The name passed here is "isTrimSilenceAt", not the field name trimSilenceAt. This
		// string, not the field name, becomes the attribute's name.
		final o3.b.p.b<ChannelSettings2, Long> trimSilenceAtBuilder =
				new o3.b.p.b<>("isTrimSilenceAt", Long.class);
		trimSilenceAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).trimSilenceAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).trimSilenceAt = (Long) value;
				}
			};
		trimSilenceAtBuilder.K = "getIsTrimSilenceAt";
		trimSilenceAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).trimSilenceAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).trimSilenceAtState = (PropertyState) value;
			}
		};
		trimSilenceAtBuilder.s = false;
		trimSilenceAtBuilder.x = false;
		trimSilenceAtBuilder.u = false;
		trimSilenceAtBuilder.w = true;
		trimSilenceAtBuilder.y = false;
		trimSilenceAtBuilder.h = "0";
		TRIM_SILENCE_AT = new o3.b.p.g<>(trimSilenceAtBuilder);



		final o3.b.p.b<ChannelSettings2, Float> volumeBoostBuilder =
				new o3.b.p.b<>("volumeBoost", Float.class);
		volumeBoostBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).volumeBoost;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).volumeBoost = (Float) value;
				}
			};
		volumeBoostBuilder.K = "getVolumeBoost";
		volumeBoostBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).volumeBoostState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).volumeBoostState = (PropertyState) value;
			}
		};
		volumeBoostBuilder.s = false;
		volumeBoostBuilder.x = false;
		volumeBoostBuilder.u = false;
		volumeBoostBuilder.w = true;
		volumeBoostBuilder.y = false;
		// This uses the same "1.0" as speed, the other Float setting.
		volumeBoostBuilder.h = "1.0";
		VOLUME_BOOST = new o3.b.p.g<>(volumeBoostBuilder);



		final o3.b.p.b<ChannelSettings2, Long> volumeBoostAtBuilder =
				new o3.b.p.b<>("volumeBoostAt", Long.class);
		volumeBoostAtBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).volumeBoostAt;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).volumeBoostAt = (Long) value;
				}
			};
		volumeBoostAtBuilder.K = "getVolumeBoostAt";
		volumeBoostAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).volumeBoostAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).volumeBoostAtState = (PropertyState) value;
			}
		};
		volumeBoostAtBuilder.s = false;
		volumeBoostAtBuilder.x = false;
		volumeBoostAtBuilder.u = false;
		volumeBoostAtBuilder.w = true;
		volumeBoostAtBuilder.y = false;
		volumeBoostAtBuilder.h = "0";
		VOLUME_BOOST_AT = new o3.b.p.g<>(volumeBoostAtBuilder);



		final o3.b.p.b<ChannelSettings2, Boolean> customForThisShowBuilder =
				new o3.b.p.b<>("customForThisShow", Boolean.class);
		customForThisShowBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).customForThisShow;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).customForThisShow = (Boolean) value;
				}
			};
		customForThisShowBuilder.K = "getCustomForThisShow";
		customForThisShowBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).customForThisShowState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).customForThisShowState = (PropertyState) value;
			}
		};
		customForThisShowBuilder.s = false;
		customForThisShowBuilder.x = false;
		customForThisShowBuilder.u = false;
		customForThisShowBuilder.w = true;
		customForThisShowBuilder.y = false;
		customForThisShowBuilder.h = "false";
		CUSTOM_FOR_THIS_SHOW = new o3.b.p.g<>(customForThisShowBuilder);



		final o3.b.p.b<ChannelSettings2, Long> customForThisShowAtBuilder =
				new o3.b.p.b<>("customForThisShowAt", Long.class);
		customForThisShowAtBuilder.J = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).customForThisShowAt;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).customForThisShowAt = (Long) value;
			}
		};
		customForThisShowAtBuilder.K = "getCustomForThisShowAt";
		customForThisShowAtBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).customForThisShowAtState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).customForThisShowAtState = (PropertyState) value;
			}
		};
		customForThisShowAtBuilder.s = false;
		customForThisShowAtBuilder.x = false;
		customForThisShowAtBuilder.u = false;
		customForThisShowAtBuilder.w = true;
		customForThisShowAtBuilder.y = false;
		customForThisShowAtBuilder.h = "0";
		CUSTOM_FOR_THIS_SHOW_AT = new o3.b.p.g<>(customForThisShowAtBuilder);



		// The type passed is int.class, matching the primitive field, while the descriptor stays
		// typed as Integer.
		final o3.b.p.b<ChannelSettings2, Integer> operationBuilder =
				new o3.b.p.b<>("operation", int.class);
		// Beside the Object-based get and a, this accessor has an int-typed e and an int overload
		// of a. All four must read or write the same operation field.
		operationBuilder.J = new o3.b.q.k_2() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).operation;
				}

				@Override
				public int e(Object object) {
					return ((ChannelSettings2) object).operation;
				}

				// Casting to Integer and unboxing into the primitive field means a null value
				// throws NullPointerException here.
				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).operation = (Integer) value;
				}

				@Override
				public void a(Object object, int value) {
					((ChannelSettings2) object).operation = value;
				}
			};
		operationBuilder.K = "getOperation";
		operationBuilder.L = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).operationState;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).operationState = (PropertyState) value;
				}
			};
		// No h is set for operation, createAt, updateAt, cid or lastEid. Among these, w is false
		// for the three primitive attributes and cid, while every other attribute sets w true.
		operationBuilder.s = false;
		operationBuilder.x = false;
		operationBuilder.u = false;
		operationBuilder.w = false;
		operationBuilder.y = false;
		OPERATION = new o3.b.p.g<>(operationBuilder);



		// The type passed is long.class, matching the primitive field, while the descriptor stays
		// typed as Long.
		final o3.b.p.b<ChannelSettings2, Long> createAtBuilder =
				new o3.b.p.b<>("createAt", long.class);
		// Long-typed c and a overloads sit beside the Object-based pair, and all of them touch
		// createAt.
		createAtBuilder.J = new o3.b.q.l() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).createAt;
				}

				@Override
				public long c(Object object) {
					return ((ChannelSettings2) object).createAt;
				}

				// Unboxing into the primitive createAt field throws NullPointerException if the
				// value is null.
				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).createAt = (Long) value;
				}

				@Override
				public void a(Object object, long value) {
					((ChannelSettings2) object).createAt = value;
				}
			};
		createAtBuilder.K = "getCreateAt";
		createAtBuilder.L = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).createAtState;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).createAtState = (PropertyState) value;
				}
			};
		createAtBuilder.s = false;
		createAtBuilder.x = false;
		createAtBuilder.u = false;
		createAtBuilder.w = false;
		createAtBuilder.y = false;
		CREATE_AT = new o3.b.p.g<>(createAtBuilder);



		final o3.b.p.b<ChannelSettings2, Long> updateAtBuilder =
				new o3.b.p.b<>("updateAt", long.class);
		// Long-typed c and a overloads sit beside the Object-based pair, and all of them touch
		// updateAt.
		updateAtBuilder.J = new o3.b.q.l() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).updateAt;
				}

				@Override
				public long c(Object object) {
					return ((ChannelSettings2) object).updateAt;
				}

				// Unboxing into the primitive updateAt field throws NullPointerException if the
				// value is null.
				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).updateAt = (Long) value;
				}

				@Override
				public void a(Object object, long value) {
					((ChannelSettings2) object).updateAt = value;
				}
			};
		updateAtBuilder.K = "getUpdateAt";
		updateAtBuilder.L = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).updateAtState;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).updateAtState = (PropertyState) value;
				}
			};
		updateAtBuilder.s = false;
		updateAtBuilder.x = false;
		updateAtBuilder.u = false;
		updateAtBuilder.w = false;
		updateAtBuilder.y = false;
		UPDATE_AT = new o3.b.p.g<>(updateAtBuilder);



		final o3.b.p.b<ChannelSettings2, String> lastEidBuilder =
				new o3.b.p.b<>("lastEid", String.class);
		lastEidBuilder.J = new o3.b.q.t() {
				@Override
				public Object get(Object object) {
					return ((ChannelSettings2) object).lastEid;
				}

				@Override
				public void a(Object object, Object value) {
					((ChannelSettings2) object).lastEid = (String) value;
				}
			};
		lastEidBuilder.K = "getLastEid";
		lastEidBuilder.L = new o3.b.q.t() {
			@Override
			public Object get(Object object) {
				return ((ChannelSettings2) object).lastEidState;
			}

			@Override
			public void a(Object object, Object value) {
				((ChannelSettings2) object).lastEidState = (PropertyState) value;
			}
		};
		lastEidBuilder.s = false;
		lastEidBuilder.x = false;
		lastEidBuilder.u = false;
		lastEidBuilder.w = true;
		lastEidBuilder.y = false;
		LAST_EID = new o3.b.p.g<>(lastEidBuilder);


		// build and assign the model to a static instance.
		final o3.b.p.m<ChannelSettings2> model =
				new o3.b.p.m<>(ChannelSettings2.class, "channel_settings_table");
		// The class given is AbstractBase, the same superclass this entity extends.
		model.b = AbstractBase.class;
				
		model.d_5 = true;
		model.g = false;
		model.f = false;
		model.e = false;
		model.h = false;
		// Each instance created here builds its proxy from MODEL in the entityProxy field
		// initializer. That works only because this supplier runs after the static block has
		// assigned MODEL. Creating a ChannelSettings2 inside the static block before MODEL is
		// assigned would hand the proxy a null model.
		model.l = new o3.b.u.f.d_2<ChannelSettings2>() { // instantiates a new instance
			@Override
			public ChannelSettings2 get() {
				return new ChannelSettings2();
			}
		};
		// Returns the entity's own final entityProxy field, so one entity maps to one proxy for
		// its whole life.
		model.m = new o3.b.u.f.b<ChannelSettings2, o3.b.q.f<ChannelSettings2>>() { // supplies the entity's proxy
			@Override
			public o3.b.q.f<ChannelSettings2> apply(ChannelSettings2 entity) {
				return entity.entityProxy;
			}
		};
		// This repeats the index name given to the cid attribute by cidBuilder.a, and the two
		// strings have to stay identical.
		model.p = new java.lang.String[1];
		model.p[0] = "channel_settings_index";
		// All 32 attribute descriptors are added exactly once each, in no particular order. A new
		// attribute has to be added here as well as declared and built above.
		model.j.add(UPDATE_AT);
		model.j.add(LAST_EID_AT);
		model.j.add(AUTO_DOWNLOAD_SAVE_LIMIT);
		model.j.add(LAST_EID);
		model.j.add(TRIM_SILENCE);
		model.j.add(SKIP_FIRST);
		model.j.add(PAGE_TYPE_AT);
		model.j.add(SPEED);
		model.j.add(AUTO_DELETE_AT);
		model.j.add(AUTO_DOWNLOAD_SAVE_LIMIT_AT);
		model.j.add(VOLUME_BOOST_AT);
		model.j.add(PUSH_COUNT_AT);
		model.j.add(SPEED_AT);
		model.j.add(CREATE_AT);
		model.j.add(FILTER_AT);
		model.j.add(SKIP_PLAYED);
		model.j.add(CUSTOM_FOR_THIS_SHOW_AT);
		model.j.add(CID);
		model.j.add(PAGE_TYPE);
		model.j.add(FILTER);
		model.j.add(PLAY_ORDER_AT);
		model.j.add(PUSH_COUNT);
		model.j.add(SORT_AT);
		model.j.add(VOLUME_BOOST);
		model.j.add(PLAY_ORDER);
		model.j.add(AUTO_DELETE);
		model.j.add(OPERATION);
		model.j.add(SKIP_PLAYED_AT);
		model.j.add(SKIP_FIRST_AT);
		model.j.add(SORT);
		model.j.add(CUSTOM_FOR_THIS_SHOW);
		model.j.add(TRIM_SILENCE_AT);
					
		// MODEL is assigned last, once every attribute descriptor above is non-null. The final
		// fields are assigned only in this block, so the compiler rejects any read of them before
		// assignment here.
		MODEL = new o3.b.p.i<>(model);
	}

}
