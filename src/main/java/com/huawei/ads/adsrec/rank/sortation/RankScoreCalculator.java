/*
 * Computes a model score for each ad of one ad-slot request from a ModelScoreCalculator's weights.
 * The constructor resolves request-level features (media type, ad type, request intents and daily
 * intents from the callback) into weight indices once. It adds their own weights and their
 * pairwise crosses into accumulatedScore, then registers itself with the request. For each ad,
 * setModelScore passes four upstream scores plus the interaction type, industry and DSP to
 * computeScore. computeScore adds score-times-weight terms, per-value weights, crosses between
 * ad-level and request-level features, the DSP weight and the request constant. Feature terms are
 * checked against array lengths, so values or arrays the model lacks add 0 rather than failing.
 */
package com.huawei.ads.adsrec.rank.sortation;

import com.huawei.ads.adsrec.AdRecConfig;
import com.huawei.ads.adsrec.IUtilCallback;
import com.huawei.ads.adsrec.bean.AdRankBean;
import com.huawei.ads.fund.util.ListUtil;
import com.huawei.ads.fund.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankScoreCalculator implements IModelScoreData {
	/**
	 * -1 when the slot's media type is unknown to the model; hasMediaType caches that check.
	 */
	private int mediaTypeIndex = -1;
	private boolean hasMediaType = false;
	/**
	 * Length of the media_type weight array, the stride for crosses where media type is the second
	 * feature. It stays 0 unless the index is in range, which turns those crosses off.
	 */
	private int mediaTypeSize = 0;

	private int adTypeIndex = -1;
	private boolean hasAdType = false;
	private int adTypeSize = 0;

	/**
	 * Indices of the request intent ids the model knows. Unknown ids are dropped, and a repeated
	 * id is kept each time, so its weights are added once per occurrence.
	 */
	List<Integer> reqIntentIndices = new ArrayList<>();
	private int reqIntentSize = 0;

	List<Integer> dayIntentIndices = new ArrayList<>();
	private int dayIntentSize = 0;

	/**
	 * Sum of request-level biases and request-level crosses, built once in the constructor and
	 * added unchanged to every ad's score.
	 */
	private double accumulatedScore = 0;
	/**
	 * False when the model, request or callback is unusable; computeScore then returns 0.
	 */
	private boolean enabled = true;

	private ModelScoreCalculator model;
	private IUtilCallback callback;

	/**
	 * On a null or invalid model, a null request or no callback, the calculator disables itself
	 * and never registers with the request. Otherwise indices and accumulatedScore are computed
	 * before it registers itself and calls finish on the request.
	 */
	public RankScoreCalculator(ModelScoreCalculator model, ModelSortation.AdSlotRequest adSlotRequest) {
		this.model = model;
		this.callback = AdRecConfig.getCallback();
		if (this.model == null || !this.model.valid || adSlotRequest == null || this.callback == null) {
			this.enabled = false;
			return;
		}

		initFromRequest(adSlotRequest);
		adSlotRequest.addModelScoreData(this);
		adSlotRequest.finish();
	}

	/**
	 * Cross slot 6 (industry × ad type): index = industry × adTypeSize + adTypeIndex. With
	 * industry 2, adTypeSize 4 and ad type 1, it reads element 9.
	 */
	private double getIndustryAdTypeScore(int industryIdIndex) {
		double score = 0;
		if (this.adTypeSize > 0 && this.hasAdType) {
			int index = industryIdIndex*this.adTypeSize + this.adTypeIndex;
			if (index < model.crossSizes[6]) {
				score += this.model.crossWeights[6][index];
			}
		}
		return score;
	}

	/**
	 * Runs only when the interaction index is within interactionTypeWeights. It adds that weight
	 * plus crosses 0–4, each with the interaction index as the row. For slot 0, interaction 2 with
	 * industryIdCount 10 and industry 3 reads element 2×10+3 = 23. Intent crosses add one term per
	 * listed intent.
	 */
	private double computeFeatureScore(int interactionTypeIndex, boolean isIndustryIdHit, int industryIdIndex) {
		double score = 0;
		if (this.model.interactionTypeWeights != null &&
				interactionTypeIndex < this.model.interactionTypeWeights.length) {
			score += this.model.interactionTypeWeights[interactionTypeIndex];

			if (this.model.industryIdCount > 0 && isIndustryIdHit) {
				int index = interactionTypeIndex*this.model.industryIdCount + industryIdIndex;
				if (index < model.crossSizes[0]) {
					score += this.model.crossWeights[0][index];
				}
			}

			if (this.mediaTypeSize > 0 && this.hasMediaType) {
				int index = interactionTypeIndex*this.mediaTypeSize + this.mediaTypeIndex;
				if (index < model.crossSizes[1]) {
					score += this.model.crossWeights[1][index];
				}
			}

			if (this.adTypeSize > 0 && this.hasAdType) {
				int index = interactionTypeIndex*this.adTypeSize + this.adTypeIndex;
				if (index < model.crossSizes[2]) {
					score += this.model.crossWeights[2][index];
				}
			}

			if (this.reqIntentIndices.size() > 0) {
				for (Integer reqIntentIndex : this.reqIntentIndices) {
					int index = interactionTypeIndex*this.reqIntentSize + reqIntentIndex;
					if (index < model.crossSizes[3]) {
						score += this.model.crossWeights[3][index];
					}
				}
			}

			if (this.dayIntentIndices.size() > 0) {
				for (Integer dayIntentIndex : this.dayIntentIndices) {
					int index = interactionTypeIndex*this.dayIntentSize + dayIntentIndex;
					if (index < model.crossSizes[4]) {
						score += this.model.crossWeights[4][index];
					}
				}
			}
		}

		return score;
	}

	/**
	 * Sums the score times column 5 (day intent) weights over all known daily intents, skipping
	 * indices beyond the column's length.
	 */
	private double computeDayIntentScore(int wIndex, double[] baseScores) {
		double score = 0;
		if (this.dayIntentIndices.size() > 0 && this.model.scoreFeatureWeights[wIndex][5] != null) {
			for (Integer dayIntentIndex : this.dayIntentIndices) {
				if (dayIntentIndex < this.model.scoreFeatureWeights[wIndex][5].length) {
					score += baseScores[wIndex] * this.model.scoreFeatureWeights[wIndex][5][dayIntentIndex];
				}
			}
		}
		return score;
	}

	/**
	 * The DSP weight on its own; DSP takes part in no cross, so a miss or a missing array adds 0.
	 */
	private double getDspScore(String dspId) {
		int dspIdIndex = lookupIndex(dspId, this.model.dspIdIndex);
		double score = 0;
		if(ModelScoreCalculator.isValidIndex(dspIdIndex) && this.model.dspWeights != null && dspIdIndex < this.model.dspWeights.length) {
			score += this.model.dspWeights[dspIdIndex];
		}
		return score;
	}

	/**
	 * For each of the four input scores above about 1e-8, adds score × base weight plus score ×
	 * each matching feature weight. With ecpm 2.0, base weight 0.1 and interaction weight 0.3, the
	 * ecpm part is 2.0×0.1 + 2.0×0.3 = 0.8. A score at or below the threshold contributes nothing,
	 * including its feature terms.
	 */
	private double computeWeightedSum(double[] baseScores, boolean isInteractionTypeHit, int interactionTypeIndex, boolean isIndustryIdHit, int industryIdIndex) {
		double score = 0;
		for (int wIndex = 0; wIndex < baseScores.length; ++wIndex) {
			if (!isSignificant(baseScores[wIndex])) {
				continue;
			}

			// model.baseScores and scoreFeatureWeights hold four entries, so the input array must
			// have at most four scores, in the documented order.
			score += baseScores[wIndex] * this.model.baseScores[wIndex];

			if (isInteractionTypeHit && this.model.scoreFeatureWeights[wIndex][0] != null &&
					interactionTypeIndex < this.model.scoreFeatureWeights[wIndex][0].length) {
				score += baseScores[wIndex] * this.model.scoreFeatureWeights[wIndex][0][interactionTypeIndex];
			}

			if (isIndustryIdHit && this.model.scoreFeatureWeights[wIndex][1] != null &&
					industryIdIndex < this.model.scoreFeatureWeights[wIndex][1].length) {
				score += baseScores[wIndex] * this.model.scoreFeatureWeights[wIndex][1][industryIdIndex];
			}

			if (this.hasMediaType && this.model.scoreFeatureWeights[wIndex][2] != null &&
					this.mediaTypeIndex < this.model.scoreFeatureWeights[wIndex][2].length) {
				score += baseScores[wIndex] * this.model.scoreFeatureWeights[wIndex][2][this.mediaTypeIndex];
			}

			if (this.hasAdType && this.model.scoreFeatureWeights[wIndex][3] != null &&
					this.adTypeIndex < this.model.scoreFeatureWeights[wIndex][3].length) {
				score += baseScores[wIndex] * this.model.scoreFeatureWeights[wIndex][3][this.adTypeIndex];
			}

			score += computeReqIntentScore(wIndex, baseScores);

			score += computeDayIntentScore(wIndex, baseScores);
		}

		return score;
	}

	/**
	 * Returns -1 for a blank key or one absent from the map; a key stored with -1 also reads as a
	 * miss.
	 */
	private static int lookupIndex(String key, Map<String, Integer> map) {
		if (StringUtils.isBlank(key)) {
			return -1;
		}
		Integer idx = map.get(key);
		return idx == null ? -1 : idx;
	}

	/**
	 * Cross slot 13 (ad type × day intent), row = ad type index; only called when the ad type is
	 * known.
	 */
	private void addAdTypeDayIntentScore() {
		if (this.dayIntentIndices.size() > 0) {
			for (Integer dayIntentIndex : this.dayIntentIndices) {
				int index = this.adTypeIndex*this.dayIntentSize + dayIntentIndex;
				if (index < model.crossSizes[13]) {
					this.accumulatedScore += this.model.crossWeights[13][index];
				}
			}
		}
	}

	/**
	 * Resolves request-level features and folds everything that does not depend on the ad into
	 * accumulatedScore. Each size field (media type, ad type, request intent, day intent) is set
	 * before the cross helpers at the end use it as a stride.
	 */
	private void initFromRequest(ModelSortation.AdSlotRequest adSlotRequest) {
		// The callback converts the slot's media type before it is turned into a string and looked
		// up.
		this.mediaTypeIndex = this.model.getFeatValueId("media_type", String.valueOf(this.callback.getMediaType(adSlotRequest.getSlotMediaType())));
		this.hasMediaType = ModelScoreCalculator.isValidIndex(this.mediaTypeIndex);
		double[] tmp = this.model.modelWeightMap.get("media_type");
		// The bias and the stride are taken only when the index falls inside the array.
		if (this.hasMediaType && tmp != null && this.mediaTypeIndex < tmp.length) {
			this.accumulatedScore += tmp[this.mediaTypeIndex];
			double msBias = tmp[this.mediaTypeIndex];
			this.mediaTypeSize = tmp.length;
		}

		this.adTypeIndex = this.model.getFeatValueId("ad_type", String.valueOf(adSlotRequest.getAdTypeId()));
		this.hasAdType = ModelScoreCalculator.isValidIndex(this.adTypeIndex);
		tmp = this.model.modelWeightMap.get("ad_type");
		if (this.hasAdType && tmp != null && this.adTypeIndex < tmp.length) {
			this.accumulatedScore += tmp[this.adTypeIndex];
			this.adTypeSize = tmp.length;
			double mtBias =  tmp[this.adTypeIndex];
		}

		// 请求侧意图
		List<String> ids = adSlotRequest.getReqIntentIds();
		// Each request intent id is mapped separately; unknown ones are skipped.
		if (!ListUtil.isEmpty(ids)) {
			for(String s : ids) {
				int idx = this.model.getFeatValueId("req_intent_id_1st", s);
				if (ModelScoreCalculator.isValidIndex(idx)) {
					this.reqIntentIndices.add(idx);
				}
			}
		}
		// If the array is missing, reqIntentSize stays 0, so the idx < reqIntentSize guard below
		// also skips the null array.
		tmp = this.model.modelWeightMap.get("req_intent_id_1st");
		if (tmp != null) {
			this.reqIntentSize = tmp.length;
		}
		if (!ListUtil.isEmpty(this.reqIntentIndices)) {
			for(Integer idx : this.reqIntentIndices) {
				if (idx < this.reqIntentSize) {
					this.accumulatedScore += tmp[idx];
				}
			}
		}

		// 用户侧意图
		ids = callback.getDailyIntentId(0, 5);
		// Daily intent ids come from the callback and are mapped like request intents.
		if (!ListUtil.isEmpty(ids)) {
			for(String s : ids) {
				int idx = this.model.getFeatValueId("day_intent_id_1st", s);
				if (ModelScoreCalculator.isValidIndex(idx)) {
					this.dayIntentIndices.add(idx);
				}
			}
		}
		// Sets dayIntentSize, which the media and ad type day-intent crosses below need as their
		// stride.
		addDayIntentBias();

		// Crosses between two request-level features are the same for every ad, so they are added
		// once here rather than per ad.
		if(this.hasMediaType) {
			addMediaAdTypeScore();
			addMediaReqIntentScore();
			addMediaDayIntentScore();
		}

		if(this.hasAdType) {
			addAdTypeReqIntentScore();
			addAdTypeDayIntentScore();
		}
	}

	/**
	 * Threshold for treating an upstream score as present.
	 */
	private static boolean isSignificant(double value) {
		return value > 0.00000001F;
	}

	/**
	 * Cross slot 8 (industry × day intent): one term per known daily intent.
	 */
	private double getIndustryDayIntentScore(int industryIdIndex) {
		double score = 0;
		if (this.dayIntentIndices.size() > 0) {
			for (Integer dayIntentIndex : this.dayIntentIndices) {
				int index = industryIdIndex*this.dayIntentSize + dayIntentIndex;
				if (index < this.model.crossSizes[8]) {
					score += this.model.crossWeights[8][index];
				}
			}
		}

		return score;
	}

	/**
	 * Sums the score times column 4 (request intent) weights over reqIntentIndices; the loop
	 * variable holds request intent indices.
	 */
	private double computeReqIntentScore(int wIndex, double[] baseScores) {
		double score = 0;
		if (this.reqIntentIndices.size() > 0 && this.model.scoreFeatureWeights[wIndex][4] != null) {
			for (Integer adTypeIndex : this.reqIntentIndices) {
				if (adTypeIndex < this.model.scoreFeatureWeights[wIndex][4].length) {
					score += baseScores[wIndex] * this.model.scoreFeatureWeights[wIndex][4][adTypeIndex];
				}
			}
		}
		return score;
	}

	/**
	 * Cross slot 12 (ad type × request intent), row = ad type index.
	 */
	private void addAdTypeReqIntentScore() {
		if (this.reqIntentIndices.size() > 0) {
			for (Integer reqIntentIndex : this.reqIntentIndices) {
				int index = this.adTypeIndex*this.reqIntentSize + reqIntentIndex;
				if (index < model.crossSizes[12]) {
					this.accumulatedScore += this.model.crossWeights[12][index];
				}
			}
		}
	}

	/**
	 * Cross slot 5 (industry × media type): index = industry × mediaTypeSize + mediaTypeIndex.
	 */
	private double getIndustryMediaScore(int industryIdIndex) {
		double score = 0;
		if (this.mediaTypeSize > 0 && this.hasMediaType) {
			int index = industryIdIndex*this.mediaTypeSize + this.mediaTypeIndex;
			if (index < model.crossSizes[5]) {
				score += this.model.crossWeights[5][index];
			}
		}
		return score;
	}

	/**
	 * Also records the day intent vocabulary size; if the array is missing, the size stays 0 and
	 * no bias is added.
	 */
	private void addDayIntentBias() {
		double[] tmp = this.model.modelWeightMap.get("day_intent_id_1st");
		if (tmp != null) {
			this.dayIntentSize = tmp.length;
		}
		if (!ListUtil.isEmpty(this.dayIntentIndices)) {
			for(Integer idx : this.dayIntentIndices) {
				if (idx < this.dayIntentSize) {
					this.accumulatedScore += tmp[idx];
				}
			}
		}
	}

	/**
	 * Cross slot 7 (industry × request intent): one term per known request intent.
	 */
	private double getIndustryReqIntentScore(int industryIdIndex) {
		double score = 0;
		if (this.reqIntentIndices.size() > 0) {
			for (Integer reqIntentIndex : this.reqIntentIndices) {
				int index = industryIdIndex*this.reqIntentSize + reqIntentIndex;
				if (index < this.model.crossSizes[7]) {
					score += this.model.crossWeights[7][index];
				}
			}
		}
		return score;
	}

	/**
	 * Cross slot 9 (media type × ad type). With media type 1, adTypeSize 4 and ad type 2, it reads
	 * element 6.
	 */
	private void addMediaAdTypeScore() {
		if (this.adTypeSize > 0 && this.hasAdType) {
			int index = this.mediaTypeIndex*this.adTypeSize + this.adTypeIndex;
			if (index < model.crossSizes[9]) {
				this.accumulatedScore += this.model.crossWeights[9][index];
			}
		}
	}

	/**
	 * Adds the industry weight and crosses 5–8, where industry is the row. The interaction ×
	 * industry cross is counted in computeFeatureScore, so it is left out here.
	 */
	private double computeIndustryScore(int industryIdIndex) {
		double score = 0;
		if (this.model.industryWeights != null && industryIdIndex < this.model.industryIdCount) {
			score += this.model.industryWeights[industryIdIndex];

			score += getIndustryMediaScore(industryIdIndex);

			score += getIndustryAdTypeScore(industryIdIndex);

			score += getIndustryReqIntentScore(industryIdIndex);

			score += getIndustryDayIntentScore(industryIdIndex);
		}

		return score;
	}

	/**
	 * Cross slot 11 (media type × day intent), row = media type index.
	 */
	private void addMediaDayIntentScore() {
		if (this.dayIntentIndices.size() > 0) {
			for (Integer dayIntentIndex : this.dayIntentIndices) {
				int index = this.mediaTypeIndex * this.dayIntentSize + dayIntentIndex;
				if (index < model.crossSizes[11]) {
					this.accumulatedScore += this.model.crossWeights[11][index];
				}
			}
		}
	}

	/**
	 * Cross slot 10 (media type × request intent), row = media type index.
	 */
	private void addMediaReqIntentScore() {
		if (this.reqIntentIndices.size() > 0) {
			for (Integer reqIntentIndex : this.reqIntentIndices) {
				int index = this.mediaTypeIndex*this.reqIntentSize + reqIntentIndex;
				if (index < model.crossSizes[10]) {
					this.accumulatedScore += this.model.crossWeights[10][index];
				}
			}
		}
	}
	/**
	 * 计算模型分
	 * @param scores： ecpm，ad_score，ad_intent_score，ad_merge_score，顺序不变
	 */
	public double computeScore(double[] scores, String interactionType, String industryId, String dspId) {
		// A disabled calculator or invalid model gives 0 for every ad.
		if (!enabled || !this.model.valid) {
			return 0d;
		}
		int interactionTypeIndex = lookupIndex(interactionType, this.model.interactionTypeIndex);
		boolean isInteractionTypeHit = ModelScoreCalculator.isValidIndex(interactionTypeIndex);
		int industryIdIndex = lookupIndex(industryId, this.model.industryIdIndex);
		boolean isIndustryIdHit = ModelScoreCalculator.isValidIndex(industryIdIndex);

		double score = 0;
		score += computeWeightedSum(scores, isInteractionTypeHit, interactionTypeIndex, isIndustryIdHit, industryIdIndex);

		// Interaction-type terms, including their crosses with industry and request features,
		// apply only on a hit.
		if (isInteractionTypeHit) {
			score += computeFeatureScore(interactionTypeIndex, isIndustryIdHit, industryIdIndex);
		}

		if(isIndustryIdHit) {
			score += computeIndustryScore(industryIdIndex);
		}

		score += getDspScore(dspId);

		// The request-level constant is added to every ad, so it changes absolute scores but not
		// the order among ads of one request.
		score += accumulatedScore;
		return score;
	}

	/**
	 * Packs the four scores in the order computeWeightedSum expects and overwrites the bean's
	 * score with the result.
	 */
	@Override
	public void setModelScore(AdRankBean adRank) {
		adRank.setScore(computeScore(
				new double[] {
						adRank.getEcpm(),
						adRank.getAdScore(),
						adRank.getAdIntentScore(),
						adRank.getAdMergeScore()
				},
				adRank.getInteractionType(),
				adRank.getIndustryId(),
				adRank.getDspId()
				)
		);
	}
}
