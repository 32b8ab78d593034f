package app.melnerel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The mourning day date list token.
 */
public class MelneRelDateListToken extends TypeToken<List<MelneRelDate>> {}
