/*
 * Parses a JSON model description into weight arrays that RankScoreCalculator reads directly to
 * score ads as a sum of weights. The constructor loads "model_weight" (feature name to a list of
 * number strings) into modelWeightMap and "feat_value_to_id" (feature name to a map from raw value
 * to index string). It then copies named arrays into fixed slots: four base weights, a 4×6 table
 * of score-by-feature weights, fourteen pairwise cross arrays, and per-value weights with lookup
 * maps for interaction type, industry and DSP. A failed or empty parse clears valid, and arrays
 * the model lacks stay null.
 */
package com.huawei.ads.adsrec.rank.sortation;

import com.huawei.ads.adsrec.CollectionUtil;
import com.huawei.ads.fund.util.JsonUtil;
import com.huawei.ads.fund.util.ListUtil;
import com.huawei.ads.fund.util.StringUtils;
import com.huawei.openplatform.abl.log.HiAdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ModelScoreCalculator {
	// ecpm, ad_score, ad_intent_score, ad_merge_score
	public double[] baseScores;

	// [score][interactionType, industryId, mediaType, adType, reqIntentId, dayIntentId]
	public double[][][] scoreFeatureWeights;

	// feature value to weight index: interactionType, industryId, dspId
	public Map<String, Integer> interactionTypeIndex  = new HashMap<>();
	public Map<String, Integer> industryIdIndex = new HashMap<>();
	public Map<String, Integer> dspIdIndex = new HashMap<>();

	// per-value weights: interactionType, industryId, dspId
	public double[] interactionTypeWeights;
	public double[] industryWeights;
	/**
	 * Length of industryWeights, used by RankScoreCalculator as the row stride for the interaction
	 * type × industry cross; stays 0 when that array is absent, which turns the cross off.
	 */
	public int industryIdCount = 0;
	public double[] dspWeights;

	/**
	 * Cleared when the input is blank or no weights load; RankScoreCalculator then returns a score
	 * of 0.
	 */
	public boolean valid = true;

	/**
	 * Feature name to (raw value to index string); getFeatValueId serves it for features with no
	 * index map of their own, such as media_type, ad_type and the intent ids.
	 */
	private Map<String, Map<String, String>> featValueToId;
	public Map<String, double[]> modelWeightMap;

	// pairwise feature cross weights and their lengths
	public double[][] crossWeights;
	/**
	 * Length of each crossWeights slot, left at 0 where the array is absent, so the check "index <
	 * size" also skips missing arrays.
	 */
	public int[] crossSizes;

	public ModelScoreCalculator(String modelScoreDataStr) {
		// A blank string marks the model invalid; the parse below then fails inside the try, and
		// the empty-map check returns early.
		if(StringUtils.isBlank(modelScoreDataStr)) {
			valid = false;
		}

		// Any failure here is logged by class name only and leaves modelWeightMap null, so the
		// check after the block makes the model invalid.
		try {
			JSONObject jo = new JSONObject(modelScoreDataStr);
			String modelWeightsStr = jo.optString("model_weight");
			featValueToId = JsonUtil.toObjectNoException(jo.optString("feat_value_to_id"), Map.class, Map.class);
			Map<String, List<String>> weightMap = JsonUtil.toObjectNoException(modelWeightsStr, Map.class, List.class);
			loadModelWeights(weightMap);
		} catch (Throwable e) {
			HiAdLog.w("ModelScoreCalculator", "resolve rank param file failed: %s", e.getClass().getSimpleName());
		}

		// Without weights, every array field stays null and only valid is set.
		if (CollectionUtil.isEmpty(this.modelWeightMap)) {
			this.valid = false;
			HiAdLog.w("ModelScoreCalculator", "modelWeightMap is null.");
			return;
		}
		this.baseScores = new double[4];
		// Each base weight is element 0 of its array, or 0 when the array is missing.
		this.baseScores[0] = getBaseWeight("ecpm");
		this.baseScores[1] = getBaseWeight("ad_score");
		this.baseScores[2] = getBaseWeight("ad_intent_score");
		this.baseScores[3] = getBaseWeight("ad_merge_score");

		//score, interactionType, industryId, mediaType, adType, reqIntentId, dayIntentId
		this.scoreFeatureWeights = new double[4][6][];
		int c = 0;
		//ecpm
		this.scoreFeatureWeights[c][0] = this.modelWeightMap.get("ecpm__interaction_type");
		this.scoreFeatureWeights[c][1] = this.modelWeightMap.get("ecpm__industry_id_1st");
		this.scoreFeatureWeights[c][2] = this.modelWeightMap.get("ecpm__media_type");
		this.scoreFeatureWeights[c][3] = this.modelWeightMap.get("ecpm__ad_type");
		this.scoreFeatureWeights[c][4] = this.modelWeightMap.get("ecpm__req_intent_id_1st");
		this.scoreFeatureWeights[c][5] = this.modelWeightMap.get("ecpm__day_intent_id_1st");

		//ad_score
		c = 1;
		this.scoreFeatureWeights[c][0] = this.modelWeightMap.get("ad_score__interaction_type");
		this.scoreFeatureWeights[c][1] = this.modelWeightMap.get("ad_score__industry_id_1st");
		this.scoreFeatureWeights[c][2] = this.modelWeightMap.get("ad_score__media_type");
		this.scoreFeatureWeights[c][3] = this.modelWeightMap.get("ad_score__ad_type");
		this.scoreFeatureWeights[c][4] = this.modelWeightMap.get("ad_score__req_intent_id_1st");
		this.scoreFeatureWeights[c][5] = this.modelWeightMap.get("ad_score__day_intent_id_1st");

		//ad_intent_score
		c = 2;
		this.scoreFeatureWeights[c][0] = this.modelWeightMap.get("ad_intent_score__interaction_type");
		this.scoreFeatureWeights[c][1] = this.modelWeightMap.get("ad_intent_score__industry_id_1st");
		this.scoreFeatureWeights[c][2] = this.modelWeightMap.get("ad_intent_score__media_type");
		this.scoreFeatureWeights[c][3] = this.modelWeightMap.get("ad_intent_score__ad_type");
		this.scoreFeatureWeights[c][4] = this.modelWeightMap.get("ad_intent_score__req_intent_id_1st");
		this.scoreFeatureWeights[c][5] = this.modelWeightMap.get("ad_intent_score__day_intent_id_1st");

		c = 3;
		this.scoreFeatureWeights[c][0] = this.modelWeightMap.get("ad_merge_score__interaction_type");
		this.scoreFeatureWeights[c][1] = this.modelWeightMap.get("ad_merge_score__industry_id_1st");
		this.scoreFeatureWeights[c][2] = this.modelWeightMap.get("ad_merge_score__media_type");
		this.scoreFeatureWeights[c][3] = this.modelWeightMap.get("ad_merge_score__ad_type");
		this.scoreFeatureWeights[c][4] = this.modelWeightMap.get("ad_merge_score__req_intent_id_1st");
		this.scoreFeatureWeights[c][5] = this.modelWeightMap.get("ad_merge_score__day_intent_id_1st");

		// Slot numbers are fixed and used by number in RankScoreCalculator (0 interaction×industry
		// through 13 ad type×day intent), so the order below must stay in step with it. Each array
		// is flattened row-major: first feature index × second feature's vocabulary size + second
		// index.
		this.crossWeights = new double[14][];
		this.crossSizes = new int[14];
		c = 0;
		this.crossWeights[c++] = this.modelWeightMap.get("interaction_type__industry_id_1st");
		this.crossWeights[c++] = this.modelWeightMap.get("interaction_type__media_type");
		this.crossWeights[c++] = this.modelWeightMap.get("interaction_type__ad_type");
		this.crossWeights[c++] = this.modelWeightMap.get("interaction_type__req_intent_id_1st");
		this.crossWeights[c++] = this.modelWeightMap.get("interaction_type__day_intent_id_1st");

		this.crossWeights[c++] = this.modelWeightMap.get("industry_id_1st__media_type");
		this.crossWeights[c++] = this.modelWeightMap.get("industry_id_1st__ad_type");
		this.crossWeights[c++] = this.modelWeightMap.get("industry_id_1st__req_intent_id_1st");
		this.crossWeights[c++] = this.modelWeightMap.get("industry_id_1st__day_intent_id_1st");

		this.crossWeights[c++] = this.modelWeightMap.get("media_type__ad_type");
		this.crossWeights[c++] = this.modelWeightMap.get("media_type__req_intent_id_1st");
		this.crossWeights[c++] = this.modelWeightMap.get("media_type__day_intent_id_1st");

		this.crossWeights[c++] = this.modelWeightMap.get("ad_type__req_intent_id_1st");
		this.crossWeights[c++] = this.modelWeightMap.get("ad_type__day_intent_id_1st");

		// Null slots keep size 0, so no index passes the bound check for them.
		for (int i=0; i<crossWeights.length; ++i) {
			if (null != crossWeights[i]) {
				crossSizes[i] = crossWeights[i].length;
			}
		}

		// Without value maps the three index maps stay empty and their weight arrays stay null, so
		// interaction type, industry and DSP lookups all miss.
		if (CollectionUtil.isEmpty(this.featValueToId)) {
			return;
		}

		Map<String, String> interacTionTypeMap = this.featValueToId.get("interaction_type");
		if (!CollectionUtil.isEmpty(interacTionTypeMap)) {
			for (Map.Entry<String, String> entry : interacTionTypeMap.entrySet()) {
				String key = entry.getKey();
				String value =entry.getValue();
				// A non-numeric id is stored as -1, which isValidIndex treats as a miss.
				int i = StringUtils.parseIntOrDefault(value, -1);
				this.interactionTypeIndex.put(key, i);
			}
			// Weights are taken only when the value map is non-empty; otherwise the field stays
			// null and the feature adds nothing.
			this.interactionTypeWeights = this.modelWeightMap.get("interaction_type");
		}

		Map<String, String> industryIdMap = this.featValueToId.get("industry_id_1st");
		if (!CollectionUtil.isEmpty(industryIdMap)) {
			for (Map.Entry<String, String> entry : industryIdMap.entrySet()) {
				String key = entry.getKey();
				String value =entry.getValue();
				int i = StringUtils.parseIntOrDefault(value, -1);
				this.industryIdIndex.put(key, i);
			}
			// industryIdCount is set from this array so the cross stride matches the number of
			// industry weights.
			this.industryWeights = this.modelWeightMap.get("industry_id_1st");
			if (null != industryWeights) {
				this.industryIdCount = industryWeights.length;
			}
		}

		Map<String, String> dspIdMap = this.featValueToId.get("dsp_id");
		if (!CollectionUtil.isEmpty(dspIdMap)) {
			for (Map.Entry<String, String> entry : dspIdMap.entrySet()) {
				String key = entry.getKey();
				String value =entry.getValue();
				int i = StringUtils.parseIntOrDefault(value, -1);
				this.dspIdIndex.put(key, i);
			}
			this.dspWeights = this.modelWeightMap.get("dsp_id");
		}
	}

	/**
	 * Returns the first weight of the named array, or 0 when the model has none.
	 */
	private double getBaseWeight(String key) {
		double[] ws = this.modelWeightMap.get(key);
		if (ws == null) {
			return 0;
		}
		return ws[0];
	}

	/**
	 * Converts each list of number strings into a double array keyed by feature name. Blank keys
	 * and empty lists are skipped. An unparseable entry becomes 0.0 rather than being dropped, so
	 * array positions stay aligned with feature-value ids: ["0.5", "x", "1"] gives [0.5, 0.0,
	 * 1.0].
	 */
	private void loadModelWeights(Map<String,List<String>> weightMap) {
		if (CollectionUtil.isEmpty(weightMap)) {
			return;
		}
		// Created only for a non-empty input, so an empty input leaves modelWeightMap null and the
		// model invalid.
		this.modelWeightMap = new HashMap<>();

		for (Map.Entry<String, List<String>> entry : weightMap.entrySet()) {
			String key = entry.getKey();
			List<String> weightList =entry.getValue();
			if (StringUtils.isBlank(key) || ListUtil.isEmpty(weightList)) {
				continue;
			}
			double[] ws = new double[weightList.size()];
			for (int i = 0; i < weightList.size(); i++) {
				ws[i] = StringUtils.parseDoubleOrDefault(weightList.get(i), 0.0F);
			}
			this.modelWeightMap.put(key, ws);
		}
	}

	/**
	 * -1 is the miss sentinel returned by every lookup in this package.
	 */
	public static boolean isValidIndex(int index) {
		return index != -1;
	}

	/**
	 * Maps a raw feature value to its weight index through featValueToId. Returns -1 for a blank
	 * name or value, no value maps, an unknown feature, or an unknown or non-numeric id. If
	 * media_type maps "3" to "1", then getFeatValueId("media_type", "3") returns 1.
	 */
	public int getFeatValueId(String featName, String featValue) {
		if (StringUtils.isBlank(featName) || StringUtils.isBlank(featValue)) {
			return -1;
		}

		if (CollectionUtil.isEmpty(this.featValueToId)) {
			return -1;
		}
		Map<String, String> index = this.featValueToId.get(featName);
		if (CollectionUtil.isEmpty(index)) {
			return -1;
		}
		return StringUtils.parseIntOrDefault(index.get(featValue), -1);
	}
}
