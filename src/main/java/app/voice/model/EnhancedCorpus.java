package app.voice.model;

/**
 * 增强语料 (enhanced corpus entry) of the voice model data. Nothing reads its contents yet.
 */
public class EnhancedCorpus {
}
